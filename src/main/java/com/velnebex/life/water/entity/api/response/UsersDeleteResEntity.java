/*
 * Reuses every field of the user get response unchanged for the result of a user deletion.
 */
package com.velnebex.life.water.entity.api.response;

public class UsersDeleteResEntity extends UsersGetResEntity{}
