/*
 * Pairs a login flag with one PosContractItem contact; both come from setters with no checks.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;

/****
 * 名称: PosContractResult
 * 说明: 岗位联系人
 * ****/
public class PosContractResult implements Serializable{
    /**
     * Defaults to false, and contact defaults to null, until their setters run.
     */
    private boolean  loginStatu;
    private PosContractItem contact;

    public boolean isLoginStatu() {
        return loginStatu;
    }

    public void setLoginStatu(boolean loginStatu) {
        this.loginStatu = loginStatu;
    }

    public PosContractItem getContact() {
        return contact;
    }

    public void setContact(PosContractItem contact) {
        this.contact = contact;
    }
}
