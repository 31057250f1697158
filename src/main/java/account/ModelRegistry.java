/*
 * Holds one instance of each of four models in a static singleton and exposes them through static
 * getters.
 */
package account;

public class ModelRegistry {
    public static ModelRegistry INSTANCE = new ModelRegistry();

    public static ModelRegistry getInstance() {
        return INSTANCE;
    }

    public ProductModel productModel = new ProductModel();
    public UserInfoModel rankingModel = new UserInfoModel();
    public CategoryModel categoryModel = new CategoryModel();
    public ActivityModel activityModel = new ActivityModel();

    public static ActivityModel getActivityModel() {
        return getInstance().activityModel;
    }

    public static CategoryModel getCategoryModel() {
        return getInstance().categoryModel;
    }

    public static UserInfoModel getRankingModel() {
        return getInstance().rankingModel;
    }

    public static ProductModel getProductModel() {
        return getInstance().productModel;
    }

    /**
     * Initialises each model in a fixed order; the category and activity calls replace their
     * in-memory maps with what CacheStore holds, if it parses.
     */
    public void refreshAll() {
        productModel.init();
        rankingModel.loadConfigInfo();
        categoryModel.loadCache();
        activityModel.loadCache();
    }
}
