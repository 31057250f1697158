/*
 * Holds no state and no behaviour, and its constructor does nothing.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

/**
 * 
 * 广告展示规则（空实现）
 *
 */
public class InfoAdShowRules {

	public InfoAdShowRules() {

	}

}
