/*
 * Holds one cached billing product: the Play Billing ProductDetails, the amount to pay and a flag
 * for subscription products.
 */
package vip.weixiang.bean.vo;

import com.android.billingclient.api.ProductDetails;

import java.math.BigDecimal;

/**
 * 商品缓存
 */
public final class SkuDetailCache {
    /**
     * BigDecimal keeps the amount exact; it is null until setPayAmount is called.
     */
    private BigDecimal payAmount;
    private ProductDetails productDetails;
    /**
     * Exposed as isSubs() and setSubs(), so the bean property is "subs"; it defaults to false.
     */
    private boolean isSubs;

    public BigDecimal getPayAmount() { return payAmount; }
    public ProductDetails getProductDetails() { return productDetails; }
    public boolean isSubs() { return isSubs; }
    public void setPayAmount(BigDecimal payAmount) { this.payAmount = payAmount; }
    public void setProductDetails(ProductDetails productDetails) { this.productDetails = productDetails; }
    public void setSubs(boolean subs) { isSubs = subs; }
}
