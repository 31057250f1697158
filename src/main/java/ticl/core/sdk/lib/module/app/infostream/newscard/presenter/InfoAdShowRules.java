package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

/**
 * 广告展示的规则
 */
public class InfoAdShowRules {
}
