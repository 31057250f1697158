/*
 * Gson-mapped pair of a product and its link, read from the JSON keys "product" and "link";
 * @Expose makes both fields count when Gson filters by exposure.
 */
package app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductLinkBean;

public class LinkParseBean {
    @Expose
    @SerializedName("product")
    public ProductBean product;
    @Expose
    @SerializedName("link")
    public ProductLinkBean link;

    public ProductBean getProduct() {
        return product;
    }

    public ProductLinkBean getLink() {
        return link;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes around its own toString output.
        return "LinkParseBean{" +
                "product='" + product + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
