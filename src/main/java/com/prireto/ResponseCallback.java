/*
 * A two-method callback that receives either a success result or a failure result as a plain
 * Object.
 */
package com.prireto;

public interface ResponseCallback {

    public void ResponseSuccessCallBack(Object obj);

    public void ResponseFailCallBack(Object Obj);
}
