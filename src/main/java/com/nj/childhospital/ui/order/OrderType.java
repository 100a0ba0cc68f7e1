/*
 * Order flows. OrderMainActivity indexes the first four constants by list position, so their order
 * matters.
 */
package com.nj.childhospital.ui.order;

public enum OrderType {
    OrderDept, OredeExpert, RegisterDept, RegisterExpert, ActuralExpert, ActuralDept, RegisterWait
}
