/*
 * Stores and reads favorite products in two greenDAO tables: favorite rows with a product unique
 * id, user id, status and create time, and the product rows themselves. updateFavStatus writes
 * both tables when favoriting and deletes matching favorite rows when unfavoriting. isFavorite and
 * getFavorites read back rows with status 1, and getFavorites joins them to products in memory.
 * The synchronized methods share the class lock, so their query-then-write steps do not interleave
 * with each other.
 */
package app.database;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductFavoriteBean;
import com.smart.system.cps.dao.ProductBeanDao;
import com.smart.system.cps.dao.ProductFavoriteBeanDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

public class DbProductFavoriteUtils {

    public static void clearAllFavoritesAsync(){
        // Hands clearAllFavorites to ListUtil.runAsync; the completion callback does nothing.
        ListUtil.runAsync(null, p -> {
            clearAllFavorites();
            return null;
        }, new FnRunnable<Object>() {
            @Override
            public void call(Object o) {

            }
        });
    }
    
    @WorkerThread
    public static void clearAllFavorites(){
        AbstractDao dao = DaoManager.getDaoSession().getProductFavoriteBeanDao();
        // Removes favorite rows only; product rows stay in their own table.
        dao.deleteAll();
    }
    
    private static WhereCondition userIdCondition(Property userId, @Nullable Object value){
        // SQL "= NULL" matches nothing, so a null user id must use IS NULL to find rows saved
        // without a user.
        return value != null ? userId.eq(value) : userId.isNull();
    }

    @WorkerThread
    public static synchronized boolean isFavorite(String productUniqueId, @Nullable String userId){
        // A null id can match no row, so the query is skipped.
        if(productUniqueId == null){
            return false;
        }
        AbstractDao dao = DaoManager.getDaoSession().getProductFavoriteBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        List<ProductFavoriteBean> list = queryBuilder.where(
                ProductFavoriteBeanDao.Properties.Status.eq(1)
                , userIdCondition(ProductFavoriteBeanDao.Properties.UserId, userId)
                , ProductFavoriteBeanDao.Properties.ProductUniqueId.eq(productUniqueId))
                .list();
        return !ListUtil.isEmpty(list);
    }
    
    @WorkerThread
    public static synchronized void updateFavStatus(ProductBean product, boolean newStatus, @Nullable String userId){
        if(product.getUniqueId() == null){
            return;
        }
        AbstractDao dao = DaoManager.getDaoSession().getProductFavoriteBeanDao();
        if(newStatus){
            //查找是否之前已经添加
            QueryBuilder queryBuilder = dao.queryBuilder();
            // No status filter here, so an existing row for this user and product is reused and
            // set to status 1 rather than duplicated.
            List<ProductFavoriteBean> favoriteBeanList = queryBuilder.where(
                    userIdCondition(ProductFavoriteBeanDao.Properties.UserId, userId)
                    , ProductFavoriteBeanDao.Properties.ProductUniqueId.eq(product.getUniqueId()))
                    .list();
            // Only the first match is updated; a null result means no row exists yet.
            ProductFavoriteBean favoriteBean = ListUtil.get(favoriteBeanList, 0);
            Logger.log("DbProductFavoriteUtils", "updateFavStatus %s", favoriteBean);
            if(favoriteBean != null){
                //修改状态
                favoriteBean.setStatus(1);
                // Refreshing the create time moves a re-favorited product to the front of
                // getFavorites.
                favoriteBean.setCreateTime(System.currentTimeMillis());
            }else{
                //新增一条
                favoriteBean = new ProductFavoriteBean(null, product.getUniqueId(),
                        1, System.currentTimeMillis(), userId);
            }
            
            // The product row is saved first so getFavorites can join it to the favorite row.
            DaoManager.getDaoSession().getProductBeanDao().insertOrReplace(product);
            dao.insertOrReplace(favoriteBean);
        }else{
            //删除收藏
            QueryBuilder queryBuilder = dao.queryBuilder();
            DeleteQuery deleteQuery = queryBuilder.where(
                    userIdCondition(ProductFavoriteBeanDao.Properties.UserId, userId)
                    , ProductFavoriteBeanDao.Properties.ProductUniqueId.eq(product.getUniqueId()))
                    .buildDelete();
            // Deletes every favorite row for this user and product whatever its status; the
            // product row is left in place.
            deleteQuery.executeDeleteWithoutDetachingEntities();
        }
    }

    @WorkerThread
    public static synchronized List<ProductFavoriteBean>  getFavorites(@Nullable String userId){
        AbstractDao dao = DaoManager.getDaoSession().getProductFavoriteBeanDao();
        
        //查询收藏表的记录
        QueryBuilder queryBuilder = dao.queryBuilder();
        //按用户ID筛选：未指定用户时只取无用户的记录，否则包含该用户及无用户的记录
        WhereCondition whereCondition;
        if(userId == null){
            whereCondition = ProductFavoriteBeanDao.Properties.UserId.isNull();
        }else{
            whereCondition = queryBuilder.or(ProductFavoriteBeanDao.Properties.UserId.eq(userId), ProductFavoriteBeanDao.Properties.UserId.isNull());
        }
        WhereCondition moreCondition = queryBuilder.and(ProductFavoriteBeanDao.Properties.Status.eq(1), whereCondition);
        List<ProductFavoriteBean> favoriteBeanList = queryBuilder.where(moreCondition)
                .orderDesc(ProductFavoriteBeanDao.Properties.CreateTime)
                .list();


        List<ProductFavoriteBean> favoriteList = new ArrayList<>();
        if(!ListUtil.isEmpty(favoriteBeanList)){
            //查询所有的商品记录
            HashMap<String, ProductFavoriteBean> favoriteMap = ListUtil.toMap(favoriteBeanList, new ListUtil.KeyExtractor<String, ProductFavoriteBean>() {
                @Override
                public String getKey(ProductFavoriteBean item) {
                    return item.getProductUniqueId();
                }
            });
            queryBuilder = DaoManager.getDaoSession().getProductBeanDao().queryBuilder();
            // Favorites whose product row is missing are dropped from the result.
            List<ProductBean> productList = queryBuilder.where(ProductBeanDao.Properties.UniqueId.in(favoriteMap.keySet())).list();
            for(int i = 0; i < productList.size(); i++){
                ProductBean productBean = productList.get(i);
                ProductFavoriteBean favoriteBean = favoriteMap.get(productBean.getUniqueId());
                if(favoriteBean != null){
                    favoriteBean.setProduct(productBean);
                    favoriteList.add(favoriteBean);
                }
            }
            
            //由favorite创建时间降序排序
            Collections.sort(favoriteList, new Comparator<ProductFavoriteBean>() {
                @Override
                public int compare(ProductFavoriteBean o1, ProductFavoriteBean o2) {
                    return Long.compare(o2.getCreateTime(), o1.getCreateTime());
                }
            });
        }
        
        return favoriteList;
    }

}
