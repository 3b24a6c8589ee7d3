/*
 * Adds a nullable passport id to the fields of the user registration request.
 */
package com.velnebex.life.water.entity.api.request;

public class UsersUpdateReqEntity extends UsersRegisterReqEntity{

    public Integer mujipassportID;

}
