/*
 * Holds an id, display name and Android package name for a platform, plus four static package-name
 * strings. The fields are public and mutable.
 */
package app.bean;

public class PlatformBean {
    /**
     * Static but not final, so any code can reassign these values.
     */
    public static String TAOBAO_PACKAGE = "com.taobao.taobao";
    public static String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static String PDD_PACKAGE = "com.xunmeng.pinduoduo";
    public static String JD_PACKAGE = "com.jingdong.app.mall";
    public int id;
    public String name;
    public String packageName;

    public PlatformBean(int id, String name, String packageName) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // packageName is left out of this text.
        return "PlatformBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
