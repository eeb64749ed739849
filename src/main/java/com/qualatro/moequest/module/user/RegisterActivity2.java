package com.qualatro.moequest.module.user;

/**
 * First registration step on the way to membership: as RegisterActivity, but goes on to
 * RegisterInfoActivity2.
 */
public class RegisterActivity2 extends RegisterActivity {

    @Override
    protected Class<?> nextStep() {
        return RegisterInfoActivity2.class;
    }
}
