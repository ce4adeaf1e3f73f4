/*
 * Carries one int, given at construction, in a public mutable field.
 */
package com.jalrovan.fujiparking.bean;

public class OpenMainActivityEvent {

    public int number;

    public OpenMainActivityEvent(int number){
        this.number = number;
    }
}
