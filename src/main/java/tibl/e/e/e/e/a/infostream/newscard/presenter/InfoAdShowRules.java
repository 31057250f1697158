package tibl.e.e.e.e.a.infostream.newscard.presenter;

/**
 * 广告显示规则
 */
public class InfoAdShowRules {
}
