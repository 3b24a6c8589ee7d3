package com.velnebex.life.water.entity.api.response;

/**
 * Carries exactly the fields of the user registration response, including the API key.
 */
public class UsersUpdateResEntity extends UsersRegisterResEntity{}
