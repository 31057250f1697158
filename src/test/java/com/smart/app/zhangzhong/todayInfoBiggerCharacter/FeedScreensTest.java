package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.minors.ReadMeActivity;
import com.smart.sdk.weather.activity.HomeWeatherActivity;
import com.smart.sdk.weather.ui.LineChart15DaysWeatherView;
import com.smart.sdk.weather.ui.LineChart24View;
import com.smart.standin.server.StandInServer;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.module.draw.DrawVideoActivity;
import com.smart.system.infostream.search.SearchHomeActivity;
import com.smart.system.infostream.search.view.SearchBoxView4;
import com.smart.system.infostream.ui.imgTxtDetail.AppImgTextDetailActivity;
import com.smart.system.infostream.ui.launchWidget.NewsWidget4x4Provider;
import com.smart.system.infostream.ui.newscard.viewholder.AdPlaceHolder;
import com.smart.system.infostream.ui.videoDetail.CustomDetailActivity;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.weather.location.LocationManager2;

import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import counter.AdRequestCounter;

/**
 * The feed's screens from the app's start (stand-in items of each kind): a video item's detail page
 * (whose related items scroll by) and the immersive video page play the item, the weather page shows
 * its cards (days and hours side by side) and reads the weather on a tap, an image-text page
 * (from the feed and from a news widget) shows its whole article, the several-channel page loads
 * the tab tapped, a disliked item leaves the list, a failed next page is retried by a scroll, and
 * the feed's search answers a word, its article result opening the whole article; load more ends
 * at the last item, and
 * the ad slots ask the list position's partners in turn, each ending with its row left without an ad.
 * The weather header names the new district after a move and a pull to refresh; without the location
 * permission it names the server's city, and so does the weather page's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class FeedScreensTest {

    @Before
    public void standIn() throws Exception {
        StandInServer.stop(); // a fresh stand-in: each test's feed starts at the first page
        AppStart.pointAppAtStandIn();
        // and no list cached by an earlier test (the cache folder is kept in a static): a cached
        // first screen is replaced by the feed's first page while the test already acts on it
        ReflectionHelpers.setStaticField(DataCache.class, "sCachePath", null);
        // the host's MediaPlayer has no decoder: it plays a source once told its length (3 min)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
    }

    /**
     * Waits up to 60 s until at least two of the feed's titles are on screen. The consent must be
     * agreed, or the test fails here.
     */
    private static Activity home() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(AppStart.agreeToConsent());
        List<String> titles = AppStartTest.feedTitles();
        assertTrue(AppStart.idleUntil(() -> onScreen(activity).stream().filter(titles::contains).count() >= 2, Duration.ofSeconds(60)));
        return activity;
    }

    /**
     * Builds the page from the next intent the app recorded. Each call uses up one intent, and the
     * test fails if none was recorded.
     */
    private static Activity started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a page was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search in child order that returns the first match. A view that is not VISIBLE
     * is skipped together with its whole subtree. A predicate that always returns false visits
     * every visible view.
     */
    private static View find(View v, Predicate<View> p) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Texts of the TextViews that show on the screen (pages beside the current one left out). */
    private static List<String> onScreen(Activity activity) {
        List<String> out = new ArrayList<>();
        Rect r = new Rect();
        find(activity.getWindow().getDecorView(), v -> {
            // isShown alone still counts a pager's pages beside the current one, so the view must
            // also have a visible rectangle on the window. Empty texts are left out.
            if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(r) && ((TextView) v).length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            return false;
        });
        return out;
    }

    /**
     * Climbs to the nearest ancestor with a click listener. That view is the one a tap reaches.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private static int playState(Activity page) throws InterruptedException {
        // The wait's result is ignored, so a failure reports the state the player actually
        // reached. The result is -1 when the page has no video view.
        AppStart.idleUntil(() -> find(page.getWindow().getDecorView(), v -> v instanceof BaseVideoView
                && ((BaseVideoView) v).isPlaying()) != null, Duration.ofSeconds(10));
        BaseVideoView video = (BaseVideoView) find(page.getWindow().getDecorView(), v -> v instanceof BaseVideoView);
        return video == null ? -1 : video.getCurrentPlayState();
    }

    /** The page's search box: a small icon, and beside it its hint on one line. */
    private static void searchBoxShowsItsHintOnOneLine(Activity page) {
        View box = find(page.getWindow().getDecorView(), v -> v instanceof SearchBoxView4 && v.isShown());
        View icon = box.findViewById(R.id.searchIcon);
        TextView hint = box.findViewById(R.id.tvTitle);
        // The hint must be at least four times the icon's width. The icon's right edge must not
        // pass the hint's left edge; both edges are in their parents' coordinates.
        assertTrue(hint.getText() + ", lines " + hint.getLineCount(), hint.length() > 0 && hint.getLineCount() == 1
                && icon.getWidth() > 0 && icon.getWidth() * 4 < hint.getWidth() && icon.getRight() <= hint.getLeft());
    }

    @Test(timeout = 120000)
    public void videoItemOpensItsDetailPageWhichPlaysIt() throws Exception {
        Activity page = AppStart.tapFeedItem(home().getWindow().getDecorView(), "三分钟学会八段锦第一式");
        assertTrue(page instanceof CustomDetailActivity);
        assertEquals(BaseVideoView.STATE_PLAYING, playState(page));
        assertTrue(AppStart.texts(page.getWindow().getDecorView()).contains("三分钟学会八段锦第一式"));
        // nothing reads a video aloud: no voice button; below the player and its title its related
        // items start on the first screen and scroll by
        assertFalse(page.findViewById(R.id.buttonGroup).findViewById(R.id.btnVoice).isShown());
        searchBoxShowsItsHintOnOneLine(page);
        assertTrue(onScreen(page).toString(), onScreen(page).contains("每天十分钟，手指操预防手脚僵硬"));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Set<String> seen = new HashSet<>();
        // Up to 20 steps of 400 px, stopping at the list's end. Rows scroll off, so every title
        // seen along the way is gathered.
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.smoothScrollBy(0, 400);
            AppStart.idle(Duration.ofMillis(400));
            seen.addAll(onScreen(page));
        }
        assertTrue(seen.toString(), seen.containsAll(List.of("每天十分钟，手指操预防手脚僵硬", "城市公园新增二十处健身步道，方便老年人晨练")));
    }

    @Test(timeout = 120000)
    public void immersiveItemOpensTheVideoPagerWhichPlaysIt() throws Exception {
        Activity page = AppStart.tapFeedItem(home().getWindow().getDecorView(), "膝盖不好的人，这样散步更护膝"); // destination 1 in the stand-in's data
        assertTrue(page instanceof DrawVideoActivity);
        assertEquals(BaseVideoView.STATE_PLAYING, playState(page));
        List<String> shown = onScreen(page);
        assertTrue(shown.toString(), shown.contains("膝盖不好的人，这样散步更护膝"));
        assertFalse("loading panel gone", shown.contains("正在加载…"));
    }

    @Test(timeout = 120000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured by their glyphs
    public void weatherHeaderOpensTheWeatherPageWithItsCards() throws Exception {
        Activity activity = home();
        View root = activity.getWindow().getDecorView();
        // "晴" is the weather header's text. The header is tapped through its clickable ancestor.
        assertTrue(AppStart.texts(root).toString(), AppStart.idleUntil(() -> AppStart.findText(root, "晴") != null, Duration.ofSeconds(20)));
        clickable(AppStart.findText(root, "晴")).performClick();
        Activity page = started();
        // the current weather card and, below it, the 15-day and 24-hour cards fill the screen
        RecyclerView cards = page.findViewById(com.smart.sdk.weather.R.id.recyclerView);
        assertTrue(onScreen(page).toString(), AppStart.idleUntil(() -> onScreen(page).contains("西北风3级")
                && onScreen(page).contains("明天气温比今天有所降低，感觉更加寒冷。") && cards.getChildCount() >= 3, Duration.ofSeconds(20)));
        // the 15-day and 24-hour cards show several days and hours side by side
        for (Class<?> chart : List.of(LineChart15DaysWeatherView.class, LineChart24View.class)) {
            RecyclerView columns = (RecyclerView) find(cards, chart::isInstance);
            // The first column is at most a third of the list's width. For example, on a 1080 px
            // list it is at most 360 px, so at least three columns fit side by side.
            assertTrue(chart.getSimpleName(), columns.getChildCount() >= 3 && columns.getChildAt(0).getWidth() * 3 <= columns.getWidth());
            // each column is as wide as its texts: each shows on one line, whole
            find(columns, v -> {
                if (v instanceof TextView) {
                    TextView t = (TextView) v;
                    // One line, with nothing ellipsized and the line no wider than its layout.
                    assertTrue(chart.getSimpleName() + " " + t.getText(), t.getLineCount() == 1 && t.getLayout().getEllipsisCount(0) == 0
                            && t.getLayout().getLineWidth(0) <= t.getLayout().getWidth());
                }
                return false;
            });
            // each column's texts centred in it, apart from the next column's; its chart dots (the
            // chart draws a dot at its point's left) at its middle
            int[] at = new int[2];
            int lastRight = Integer.MIN_VALUE;
            for (int i = 0; i < columns.getChildCount(); i++) {
                ViewGroup column = (ViewGroup) columns.getChildAt(i);
                int left = Integer.MAX_VALUE, right = Integer.MIN_VALUE;
                for (int j = 0; j < column.getChildCount(); j++) {
                    View t = column.getChildAt(j);
                    if (t instanceof TextView && ((TextView) t).length() > 0) {
                        // left + right equal to the column's width puts the text's centre at the
                        // column's middle. For example, a 30 px text at 35 in a 100 px column
                        // gives 35 + 65 = 100. A difference of 1 px is allowed for odd widths.
                        assertTrue(chart.getSimpleName() + " " + i, Math.abs(t.getLeft() + t.getRight() - column.getWidth()) <= 1);
                        t.getLocationOnScreen(at);
                        left = Math.min(left, at[0]);
                        right = Math.max(right, at[0] + t.getWidth());
                    }
                }
                // Screen x must rise strictly from column to column, and the first column passes
                // against MIN_VALUE. A column with no text leaves right at MIN_VALUE, so the next
                // column is checked against nothing.
                assertTrue(chart.getSimpleName() + " " + i + ": " + lastRight + " " + left, lastRight < left);
                lastRight = right;
                for (View point : new View[]{column.findViewById(com.smart.sdk.weather.R.id.point1), column.findViewById(com.smart.sdk.weather.R.id.point2)}) {
                    // Twice the dot's left equal to the column's width puts the dot's left at the
                    // middle. A column without that dot is skipped.
                    assertTrue(chart.getSimpleName() + " " + i, point == null || Math.abs(2 * point.getLeft() - column.getWidth()) <= 1);
                }
            }
            if (chart == LineChart24View.class) { // an hour's dot sits the lower the colder the hour
                // The map is keyed by temperature, so hours with the same temperature keep only
                // the last column's dot. At least two different temperatures are needed. The
                // coldest entry must have the larger top, which means it sits lower.
                TreeMap<Integer, Integer> dotTopByTemp = new TreeMap<>();
                for (int i = 0; i < columns.getChildCount(); i++) {
                    View column = columns.getChildAt(i);
                    String temp = ((TextView) column.findViewById(com.smart.sdk.weather.R.id.tvTemperature)).getText().toString();
                    // Only the "°" is stripped. A minus sign parses, but any other text throws.
                    dotTopByTemp.put(Integer.parseInt(temp.replace("°", "")), column.findViewById(com.smart.sdk.weather.R.id.point1).getTop());
                }
                assertTrue(dotTopByTemp.toString(), dotTopByTemp.size() > 1 && dotTopByTemp.firstEntry().getValue() > dotTopByTemp.lastEntry().getValue());
            }
        }
        // the days read their own dates, today's and tomorrow's by name (the stand-in's first day is
        // China's, which may be this machine's tomorrow), the rest by weekday
        Calendar day = Calendar.getInstance();
        // Locale.US keeps the digits plain, matching the card's dates. For example, the date is
        // written as 03/07.
        SimpleDateFormat monthDay = new SimpleDateFormat("MM/dd", Locale.US);
        Map<String, String> named = new HashMap<>(Map.of(monthDay.format(day.getTime()), "今天"));
        day.add(Calendar.DATE, 1);
        named.put(monthDay.format(day.getTime()), "明天");
        RecyclerView days = (RecyclerView) find(cards, LineChart15DaysWeatherView.class::isInstance);
        Set<String> dates = new HashSet<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            String date = ((TextView) days.getChildAt(i).findViewById(com.smart.sdk.weather.R.id.tvDate)).getText().toString();
            String name = ((TextView) days.getChildAt(i).findViewById(com.smart.sdk.weather.R.id.tvDayName)).getText().toString();
            assertTrue(dates + " " + date, dates.add(date));
            // A date that is today or tomorrow must carry that name. Any other date's name must
            // start with "周". The add above fails on a repeated date.
            assertTrue(date + " " + name, named.getOrDefault(date, name).equals(name) && (named.containsKey(date) || name.startsWith("周")));
        }
        // day now holds tomorrow, so the cards must reach at least tomorrow.
        assertTrue(dates.toString(), dates.contains(monthDay.format(day.getTime())));
    }

    @Test(timeout = 120000)
    public void weatherPageShowsItsAreasAndReadsTheWeatherOnATap() throws Exception {
        View root = home().getWindow().getDecorView();
        assertTrue(AppStart.idleUntil(() -> AppStart.findText(root, "晴") != null, Duration.ofSeconds(20)));
        clickable(AppStart.findText(root, "晴")).performClick();
        Activity page = started();
        assertTrue(AppStart.idleUntil(() -> onScreen(page).contains("明天气温比今天有所降低，感觉更加寒冷。"), Duration.ofSeconds(20)));
        for (int id : new int[]{com.smart.sdk.weather.R.id.areaAqi, com.smart.sdk.weather.R.id.areaTomorrowContrast}) {
            View area = page.findViewById(id); // its background around its texts
            assertTrue(area.getWidth() + "x" + area.getHeight(), area.isShown() && area.getHeight() > 0 && area.getBackground() != null);
        }
        AppStart.newSpeechEngine(); // outlives the test: a new process's engine
        View screen = page.getWindow().getDecorView(), label = AppStart.findText(screen, "语音播报");
        assertTrue(onScreen(page).toString(), label != null && clickable(label).getHeight() > 0 && clickable(label).performClick());
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine never initializes by itself, so success is reported to the app's
        // listener.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Runs main-looper tasks one at a time, at most 20, until the button reads "停止播报".
        for (int i = 0; i < 20 && AppStart.findText(screen, "停止播报") == null; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(engine.getSpokenTextList().toString(), AppStart.findText(screen, "停止播报") != null
                && String.join("", engine.getSpokenTextList()).contains("为您播报"));
        AppStart.idle(Duration.ofSeconds(1)); // the engine reads to the end: no reading left for the next test
    }

    /** The stand-in's articles by title. */
    private static Map<String, JsonObject> articles() throws Exception {
        Map<String, JsonObject> out = new HashMap<>();
        // The path is relative to the working directory. If two articles share a title, the later
        // one wins.
        for (JsonElement e : JsonParser.parseReader(new FileReader("stubs/standin-data/articles.json", StandardCharsets.UTF_8)).getAsJsonArray()) {
            out.put(e.getAsJsonObject().get("title").getAsString(), e.getAsJsonObject());
        }
        return out;
    }

    /** The article's paragraphs and images, each a row shown in full on its detail page. */
    private static void showsTheWholeArticle(Activity page, JsonObject article) throws Exception {
        List<String> body = new ArrayList<>();
        article.getAsJsonArray("body").forEach(p -> body.add(p.getAsString()));
        RecyclerView rows = page.findViewById(R.id.rvCollapsible);
        // getChildCount counts only attached rows. Waiting for it to equal the number of body
        // entries means every row is laid out at once.
        assertTrue(AppStart.idleUntil(() -> rows.getChildCount() == body.size(), Duration.ofSeconds(20)));
        Rect r = new Rect();
        for (int i = 0; i < body.size(); i++) {
            View row = rows.getChildAt(i); // a paragraph's text, or an image (a view, or a span of a text)
            View shown = row instanceof ViewGroup ? ((ViewGroup) row).getChildAt(0) : row;
            // The row must be whole on the window, with its visible height equal to its height.
            assertTrue(body.get(i), row.getHeight() > 0 && row.getGlobalVisibleRect(r) && r.height() == row.getHeight());
            // An "[img:" entry shows as an ImageView or as a text holding exactly one ImageSpan.
            if (body.get(i).startsWith("[img:")) {
                assertTrue(shown instanceof ImageView || ((Spanned) ((TextView) shown).getText()).getSpans(0, ((TextView) shown).length(), ImageSpan.class).length == 1);
            } else {
                assertEquals(body.get(i), ((TextView) shown).getText().toString());
            }
        }
    }

    @Test(timeout = 120000)
    public void imageTextPageShowsTheWholeArticleFromTheFeedAndFromANewsWidget() throws Exception {
        Activity home = home();
        Map<String, JsonObject> articles = articles();
        Activity page = AppStart.tapFeedItem(home.getWindow().getDecorView(), "手机字体太小看不清？三步把字调大");
        showsTheWholeArticle(page, articles.get("手机字体太小看不清？三步把字调大"));
        searchBoxShowsItsHintOnOneLine(page);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(NewsWidget4x4Provider.class, R.layout.smart_info_widget_news_4x4);
        // An array, so the lambda below can set it.
        String[] title = new String[1]; // the widget's first article (its news follow the feed's)
        // The first text on the widget that names a known article without "video". The widget's
        // news arrive after the feed's, hence the 60 s wait.
        assertTrue(AppStart.idleUntil(() -> (title[0] = AppStart.texts(widgets.getViewFor(id)).stream()
                .filter(t -> articles.containsKey(t) && !articles.get(t).has("video")).findFirst().orElse(null)) != null, Duration.ofSeconds(60)));
        clickable(AppStart.findText(widgets.getViewFor(id), title[0])).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link is checked by what it resolves to, so an implicit intent passes as well.
        assertEquals(AppImgTextDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        showsTheWholeArticle(Robolectric.buildActivity(AppImgTextDetailActivity.class, link).setup().get(), articles.get(title[0]));
    }

    @Test(timeout = 120000)
    public void aNextPageThatFailsToLoadSaysAScrollRetriesAndAScrollDoes() throws Exception {
        Activity activity = home();
        RecyclerView list = (RecyclerView) find(activity.getWindow().getDecorView(), v -> v.getId() == android.R.id.list);
        String failed = activity.getString(R.string.smart_info_data_load_fail);
        // With the server down, the next page's request fails. Up to 20 scrolls of 600 px reach
        // the footer.
        StandInServer.stop();
        for (int i = 0; i < 20 && AppStart.findText(list, failed) == null; i++) {
            list.smoothScrollBy(0, 600);
            AppStart.idle(Duration.ofMillis(300));
        }
        assertNotNull("the footer tells of the failure", AppStart.findText(list, failed));
        // Counted before the server comes back, so only the retry that the scroll triggers can
        // raise it.
        int items = list.getAdapter().getItemCount();
        AppStart.pointAppAtStandIn();
        list.smoothScrollBy(0, 600);
        assertTrue(AppStart.idleUntil(() -> list.getAdapter().getItemCount() > items, Duration.ofSeconds(20)));
    }

    @Test(timeout = 120000)
    public void severalChannelPageLoadsTheTabTapped() throws Exception {
        home();
        // the minors-mode page the first-start prompt opens; turning it on restarts the launcher
        // with the several-channel news page
        Activity main = minorsMode("开启青少年模式");
        assertTrue(AppStart.idleUntil(() -> onScreen(main).contains("防范电信诈骗：接到这几类电话要警惕"), Duration.ofSeconds(60)));
        assertTrue(onScreen(main).containsAll(List.of("推荐", "热点", "健康", "视频")));

        ViewPager pager = (ViewPager) find(main.getWindow().getDecorView(), v -> v instanceof ViewPager);
        clickable(AppStart.findText(main.getWindow().getDecorView(), "健康")).performClick();
        // the page the pager shows now (it lays its pages out side by side)
        Supplier<List<String>> shown = () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // The pager lays its pages out side by side. The current page is the child whose
                // left equals the current item times the width. If no child matches, the empty
                // list keeps the wait going.
                if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) return AppStart.texts(page);
            }
            return List.of();
        };
        assertTrue(AppStart.idleUntil(() -> pager.getCurrentItem() == 3 && shown.get().contains("血压早晚测一测，这些细节要注意")
                && !shown.get().contains("防范电信诈骗：接到这几类电话要警惕"), Duration.ofSeconds(30)));
        // Minors mode is turned back off, so later tests start with the single feed. The relaunch
        // intent is used up here too.
        minorsMode("关闭青少年模式");
    }

    /** Turns minors mode on or off on its page, with the password; the launcher restarts. */
    private static Activity minorsMode(String button) {
        Activity readMe = Robolectric.buildActivity(ReadMeActivity.class).setup().get();
        AppStart.findText(readMe.getWindow().getDecorView(), button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The launcher's restart is queued, and the short idle lets it record its intent before
        // started() reads it.
        AppStart.idle(Duration.ofMillis(100));
        return started();
    }

    @Test(timeout = 120000)
    public void dislikedItemLeavesTheList() throws Exception {
        Activity activity = home();
        View item = find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.comBox);
        String title = ((TextView) ((View) item.getParent()).findViewById(R.id.tvTitle)).getText().toString();
        // Earlier requests are cleared, so only this tap's feedback request can satisfy the check
        // below.
        StandInServer.clearRecords();
        item.findViewById(R.id.comBoxMisLike).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickable(AppStart.findText(dialog, "不感兴趣")).performClick();
        // The title must leave the screen and the server must receive a feed/feedback request.
        // Either alone does not pass.
        assertTrue(AppStart.idleUntil(() -> !onScreen(activity).contains(title)
                && !StandInServer.getRecords("feed/feedback").isEmpty(), Duration.ofSeconds(20)));
    }

    @Test(timeout = 120000)
    public void searchShowsResultsForAWordItsNoResultLayerForAnotherAndAnArticleResultsWholeArticle() throws Exception {
        Activity detail = AppStart.tapFeedItem(home().getWindow().getDecorView(), "三分钟学会八段锦第一式");
        AppStart.idle(Duration.ofSeconds(1));
        find(detail.getWindow().getDecorView(), v -> v instanceof SearchBoxView4).performClick();
        Activity search = started();
        assertTrue(search instanceof SearchHomeActivity);
        View layer = search.findViewById(R.id.layerError);

        ((EditText) search.findViewById(R.id.editSearch)).setText("八段锦");
        search.findViewById(R.id.tvSearch).performClick();
        assertTrue(onScreen(search).toString(), AppStart.idleUntil(() -> onScreen(search).contains("三分钟学会八段锦第一式"), Duration.ofSeconds(20)));
        assertEquals(View.GONE, layer.getVisibility());

        AppStart.idle(Duration.ofSeconds(1)); // a new word takes a moment to type
        ((EditText) search.findViewById(R.id.editSearch)).setText("火星探测器");
        search.findViewById(R.id.tvSearch).performClick();
        assertTrue(AppStart.texts(search.getWindow().getDecorView()).toString(), AppStart.idleUntil(() -> layer.getVisibility() == View.VISIBLE, Duration.ofSeconds(20)));
        assertFalse(onScreen(search).contains("三分钟学会八段锦第一式"));

        AppStart.idle(Duration.ofSeconds(1)); // an article's result opens its page with the whole article
        ((EditText) search.findViewById(R.id.editSearch)).setText("健身");
        search.findViewById(R.id.tvSearch).performClick();
        String title = "城市公园新增二十处健身步道，方便老年人晨练";
        assertTrue(AppStart.idleUntil(() -> onScreen(search).contains(title), Duration.ofSeconds(20)));
        clickable(AppStart.findText(search.getWindow().getDecorView(), title)).performClick();
        showsTheWholeArticle(started(), articles().get(title));
    }

    /** The ids of the feed's news items, in the list's order (ad slots left out). */
    private static List<String> newsIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's mData field by name. Ad items are a subclass of NewsCardItem, so
        // they are excluded explicitly.
        for (Object item : ReflectionHelpers.<List<?>>getField(list.getAdapter(), "mData")) {
            if (item instanceof NewsCardItem && !(item instanceof NewsCardItemAd)) ids.add(((NewsCardItem) item).getId());
        }
        return ids;
    }

    @Test(timeout = 120000)
    public void loadMoreEndsAtTheLastItemWithoutRepeats() throws Exception {
        RecyclerView list = (RecyclerView) find(home().getWindow().getDecorView(), v -> v.getId() == android.R.id.list);
        // Forty steps of 400 px go well past the last page. The real 50 ms sleep lets background
        // loads finish between the idles.
        for (int i = 0; i < 40; i++) { // to the end, and on past it
            list.smoothScrollBy(0, 400);
            AppStart.idle(Duration.ofMillis(300));
            Thread.sleep(50);
        }
        List<String> ids = newsIds(list);
        // The list must end holding exactly as many items as the feed has titles. The set's size
        // must equal the list's size, so no item repeats.
        assertEquals(ids.toString(), AppStartTest.feedTitles().size(), ids.size());
        assertEquals(ids.toString(), ids.size(), new HashSet<>(ids).size());
    }

    @Test(timeout = 120000)
    public void theFeedsAdSlotsAskTheListPositionsPartnersInTurn() throws Exception {
        AdRequestCounter counter = AdRequestCounter.getInstance(RuntimeEnvironment.getApplication());
        // Cleared before the app starts, so only this test's requests are counted.
        counter.clear();
        RecyclerView list = (RecyclerView) find(home().getWindow().getDecorView(), v -> v.getId() == android.R.id.list);
        for (int i = 0; i < 5; i++) { // past the first page's two ad slots
            list.smoothScrollBy(0, 400);
            AppStart.idle(Duration.ofMillis(300));
        }
        // ads.json's list position: two partners of the same weight, neither fills; each request
        // goes first to the one asked less often
        int tt = counter.getFinishedCount("feed_list", "YOUR_TT_FEED_ID");
        int gdt = counter.getFinishedCount("feed_list", "YOUR_GDT_FEED_ID");
        // Both partners are asked, and their counts differ by at most one. For example, 3 and 2
        // pass, but 4 and 2 fail.
        assertTrue(tt + " / " + gdt, tt >= 1 && gdt >= 1 && Math.abs(tt - gdt) <= 1);
        // each slot's request (its task's log tag) asks TT, whose express loader (log tag "a") hears
        // the SDK's no-fill, then TC, then tells the slot of the no-fill
        Map<String, List<String>> asked = new HashMap<>();
        String slot = ""; // the loader's lines carry no slot tag: they fall in the last slot's turn
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            // Code 20001 is the loader's error line. It is counted in the current slot's turn.
            if (log.msg.startsWith("[a] onError -> code= 20001,")) asked.computeIfAbsent(slot, k -> new ArrayList<>()).add("TT no fill");
            if (!log.msg.startsWith("[GroupFeedAdSerialMixTask-feed_list-")) continue;
            // The slot's key is the log prefix up to the first ']'.
            slot = log.msg.substring(0, log.msg.indexOf(']'));
            List<String> steps = asked.computeIfAbsent(slot, k -> new ArrayList<>());
            // A line ending in "->TT" or "->TC" records the partner that was asked.
            if (log.msg.matches(".*->T[TC]")) steps.add(log.msg.substring(log.msg.length() - 2));
            if (log.msg.endsWith("loadAdSuccess(null,null)")) steps.add("no fill");
            if (log.msg.contains("preLoadSuccess")) steps.add("preload");
        }
        asked.values().removeIf(steps -> steps.contains("preload")); // the list's preload has no slot
        // Compared as a set, so every slot must have taken exactly this sequence, in this order.
        assertEquals(asked.toString(), Collections.singleton(Arrays.asList("TT", "TT no fill", "TC", "no fill")), new HashSet<>(asked.values()));
        List<View> adRows = new ArrayList<>(); // and the slot's row shows no ad
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof AdPlaceHolder) adRows.add(list.getChildAt(i));
        }
        assertFalse(adRows.isEmpty());
        // Each ad row is GONE rather than empty but taking space.
        for (View row : adRows) assertEquals(View.GONE, row.getVisibility());
    }

    private static BDLocation place(String city, String district) {
        BDLocation place = new BDLocation();
        // A network fix type, so the location is taken as a real fix.
        place.setLocType(BDLocation.TypeNetWorkLocation);
        place.setCity(city);
        place.setDistrict(district);
        return place;
    }

    @Test(timeout = 120000)
    public void weatherHeaderNamesTheNewDistrictAfterAMoveAndAPullToRefresh() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationClient.setStandInLocation(place("上海市", "黄浦区"));
        try {
            Activity activity = home();
            View root = activity.getWindow().getDecorView();
            assertTrue(AppStart.texts(root).toString(), AppStart.idleUntil(() -> AppStart.findText(root, "黄浦区") != null, Duration.ofSeconds(20)));
            LocationClient.setStandInLocation(place("杭州市", "西湖区"));
            // a finger pulls the feed down from its top
            View feed = (View) root.findViewById(android.R.id.list).getParent();
            // The touch goes down at y 100 and moves in 50 px steps to 900, with event times of y
            // / 10 ms. It lifts at 900, which makes an 800 px pull from the list's top.
            feed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
            for (int y = 150; y <= 900; y += 50) {
                feed.dispatchTouchEvent(MotionEvent.obtain(0, y / 10, MotionEvent.ACTION_MOVE, 200, y, 0));
            }
            feed.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200, 900, 0));
            assertTrue(AppStart.texts(root).toString(), AppStart.idleUntil(() -> AppStart.findText(root, "西湖区") != null
                    && AppStart.findText(root, "黄浦区") == null, Duration.ofSeconds(20)));
        } finally { // the fix is kept for 5 minutes: later tests start without one
            LocationClient.setStandInLocation(null);
            // The location cached in LocationManager2 is cleared as well. Otherwise it would
            // outlive the cleared client location.
            ReflectionHelpers.setField(LocationManager2.getInstance(), "location", null);
        }
    }

    @Test(timeout = 120000)
    public void withoutTheLocationPermissionTheWeatherIsTheServersCityByName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationClient.setStandInLocation(place("上海市", "黄浦区")); // not asked for
        try {
            Activity activity = home();
            View root = activity.getWindow().getDecorView();
            // "北京市" is the server's city, shown in place of the district the denied permission
            // keeps from the app.
            assertTrue(AppStart.texts(root).toString(), AppStart.idleUntil(() -> AppStart.findText(root, "北京市") != null, Duration.ofSeconds(20)));
            assertTrue(AppStart.texts(root).toString(), AppStart.findText(root, "黄浦区") == null);
            clickable(AppStart.findText(root, "晴")).performClick();
            Activity page = started();
            // The title is read through the page's binding field. The wait allows time for the
            // weather to load.
            assertTrue(AppStart.idleUntil(() -> ((HomeWeatherActivity) page).binding.titleText.getText().toString().equals("北京市"), Duration.ofSeconds(20)));
        } finally {
            LocationClient.setStandInLocation(null);
        }
    }
}
