/*
 * Holds one form row's initial text and whether the row is locked.
 */
package com.cy.zhile.ui.vip.certificate;

public class GetCertificateInfo  {
     boolean isDue;
     String rightText;

    public GetCertificateInfo(String rightText, boolean isDue) {
        this.rightText = rightText;
        this.isDue = isDue;
    }
}
