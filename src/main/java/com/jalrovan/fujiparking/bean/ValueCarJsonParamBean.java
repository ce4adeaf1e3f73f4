/*
 * An empty Serializable class with no fields or methods of its own.
 */
package com.jalrovan.fujiparking.bean;

import java.io.Serializable;

public class ValueCarJsonParamBean implements Serializable {
}
