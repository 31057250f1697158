/*
 * Holds the three parts of the home screen (activity groups, categories, products), each paired
 * with a Boolean recording whether that part came back non-empty; HomePresenter fills it part by
 * part and setters return this for chaining.
 */
package app.home.ui;

import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.bean.ProductOrActivityInfoBean;
import com.smart.system.cps.ui.UiUtil;

import java.util.List;

public class HomeData {
    public List<ActivityGroupBean> activityGroups;
    public List<CategoryBean> categories;
    public List<Object> products;
    /**
     * Each flag is null until its setter runs; loadHomeData waits until all three are non-null
     * before handing the object on.
     */
    public Boolean activityGroupsRefreshed;
    public Boolean categoriesRefreshed;
    public Boolean productsRefreshed;

    public HomeData setActivityGroups(boolean refreshed, List<ActivityGroupBean> list) {
        this.activityGroups = list;
        this.activityGroupsRefreshed = refreshed;
        return this;
    }

    public HomeData setCategories(boolean refreshed, List<CategoryBean> list) {
        this.categories = list;
        this.categoriesRefreshed = refreshed;
        return this;
    }

    public HomeData setProducts(boolean refreshed, List<ProductOrActivityInfoBean> list) {
        // Stores the output of UiUtil.convert rather than the given bean list itself, which is why
        // products is a List<Object>.
        this.products = UiUtil.convert(list);
        this.productsRefreshed = refreshed;
        return this;
    }

    public List<ActivityGroupBean> getActivityGroups() {
        return activityGroups;
    }

    public List<CategoryBean> getCategories() {
        return categories;
    }

    public List<Object> getProducts() {
        return products;
    }
}
