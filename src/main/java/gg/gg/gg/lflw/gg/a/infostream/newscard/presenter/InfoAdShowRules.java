package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

/**
 * 广告过滤控制规则
 */
public class InfoAdShowRules {
}
