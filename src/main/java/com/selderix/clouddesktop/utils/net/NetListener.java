/*
 * Callback that receives one untyped network response object.
 */
package com.selderix.clouddesktop.utils.net;

public interface NetListener {

    void netResponse(Object object);
    
}
