package tibl.f.f.f.f.a.infostream.newscard.presenter;

/**
 * 资讯广告展示规则
 */
public class InfoAdShowRules {

}
