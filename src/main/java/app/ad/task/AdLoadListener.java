package app.ad.task;

import java.io.Serializable;

/**
 * Description:加载Ad监听。
 *
 */

public interface AdLoadListener extends Serializable {
}
