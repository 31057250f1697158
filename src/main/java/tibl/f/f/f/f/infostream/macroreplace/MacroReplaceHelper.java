/*
 * Fills ad tracking URL templates by swapping each double-underscore macro token for the matching
 * value from a MacroReplaceBean. The list method runs the single-URL substitution on every entry,
 * optionally adds a click_id parameter, and writes each result back into the caller's list.
 */
package tibl.f.f.f.f.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

public class MacroReplaceHelper {

     private static final String TAG = "MacroReplaceHelper";

     private static final String DN_X = "__DN_X__";
     private static final String DN_Y = "__DN_Y__";
     private static final String UP_X = "__UP_X__";
     private static final String UP_Y = "__UP_Y__";
     private static final String DN_AX = "__DN_AX__";
     private static final String DN_AY = "__DN_AY__";
     private static final String UP_AX = "__UP_AX__";
     private static final String UP_AY = "__UP_AY__";
     private static final String WIDTH = "__WIDTH__";
     private static final String HEIGHT = "__HEIGHT__";
     private static final String RQ_WIDTH = "__RQ_WIDTH__";
     private static final String RQ_HEIGHT = "__RQ_HEIGHT__";
     private static final String INSTALL_PKGNAME = "__INSTALL_PKGNAME__";
     private static final String REFER_PAGE = "__REFER_PAGE__";
     private static final String POSITION = "__POSITION__";
     private static final String VIDEO_START = "__VIDEO_START__";
     private static final String VIDEO_END = "__VIDEO_END__";
     private static final String VIDEO_STATE = "__VIDEO_STATE__";

     /**
      * Makes eighteen String.replace passes, each replacing every occurrence of one token with the
      * bean value inserted verbatim. Each pass works on the previous output, so a value that
      * itself contains a later token is substituted again. Every getter must return non-null,
      * since String.replace throws NullPointerException on a null replacement.
      */
     public static String getMacroReplaceUrl(@NonNull String oginUrl, MacroReplaceBean bean){
          String url = oginUrl.replace(DN_X,bean.getDnX())
               .replace(DN_Y,bean.getDnY())
               .replace(UP_X,bean.getUpX())
               .replace(UP_Y,bean.getUpY())
               .replace(DN_AX,bean.getDnAX())
               .replace(DN_AY,bean.getDnAY())
               .replace(UP_AX,bean.getUpAX())
               .replace(UP_AY,bean.getUpAY())
               .replace(WIDTH,bean.getWidth())
               .replace(HEIGHT,bean.getHeight())
               .replace(RQ_WIDTH,bean.getRqWidth())
               .replace(RQ_HEIGHT,bean.getRqHeight())
               .replace(INSTALL_PKGNAME,bean.getInstallPkgName())
               .replace(REFER_PAGE,bean.getReferPage())
               .replace(POSITION,bean.getPosition())
               .replace(VIDEO_START,bean.getVideoStart())
               .replace(VIDEO_END,bean.getVideoEnd())
               .replace(VIDEO_STATE,bean.getVideoState());
          return url;
     }
     
     /**
      * Changes urlList in place and returns that same list, so the list must support set. For
      * example, p?a=__WIDTH__ with width 720 and clickid abc becomes p?a=720&click_id=abc. A null
      * clickid is not the empty string, so it is appended as the text null.
      */
     public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean bean, String clickid, List<String> urlList){
          for (int i=0;i<urlList.size();i++){
               String urlNoClickId = getMacroReplaceUrl(urlList.get(i),bean);
               StringBuilder builder = new StringBuilder();
               builder.append(urlNoClickId);
               if(!"".equals(clickid)){
                    builder.append("&click_id=");
                    builder.append(clickid);
               }

               String url = builder.toString();
               urlList.set(i,url);
          }
          return urlList;
     }
}
