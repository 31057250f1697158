/*
 * Writes a changed product back to its stored database row, skipping null products and those
 * without a unique id.
 */
package app.database;

import androidx.annotation.WorkerThread;

import com.smart.system.cps.bean.ProductBean;

import org.greenrobot.greendao.AbstractDao;

public class DbProductUtils {

    @WorkerThread
    public static synchronized void updateProduct(ProductBean productBean) {
        if(productBean == null || productBean.getUniqueId() == null){
            return;
        }
        AbstractDao dao = DaoManager.getDaoSession().getProductBeanDao();
        // Unlike insertOrReplace, update only changes an existing row and never inserts one.
        dao.update(productBean);
    }
}
