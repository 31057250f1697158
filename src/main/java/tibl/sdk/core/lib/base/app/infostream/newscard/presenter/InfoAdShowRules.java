package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

/**
 * 广告展示规则控制
 */
public class InfoAdShowRules {
}
