/*
 * Wraps one image string, which only the constructor sets, plus an optional name.
 */
package com.cy.zhile.data.beans;

public class ProductImageBookBean {

    public ProductImageBookBean(String imgUrl) {
        this.pic = imgUrl;
    }

    public String pic;
    public String name;

    /**
     * Prints pic under the label imgUrl; for example, pic "a.png" with no name gives
     * ProductImageBookBean{imgUrl='a.png', name='null'}.
     */
    @Override
    public String toString() {
        return "ProductImageBookBean{" +
                "imgUrl='" + pic + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
