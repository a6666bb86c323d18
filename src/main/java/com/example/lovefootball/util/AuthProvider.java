/*
 * Contract for login status, the current auth data, and a saved integer identity state.
 */
package com.example.lovefootball.util;

import com.example.lovefootball.model.AuthData;

public interface AuthProvider {


    boolean isLogin();


    AuthData getAuthData();

    /**
     * 保存身份
     * @param state
     */
    public void saveState(int state);

    /**
     * 获取身份
     */
    public int getState();


}
