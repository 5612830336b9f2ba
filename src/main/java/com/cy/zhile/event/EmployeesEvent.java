/*
 * Event whose public id is assigned directly. With no constructor it starts null.
 */
package com.cy.zhile.event;

/**
 * 员工绑定发生变化，id 为对应的个人录id
 */
public class EmployeesEvent {

    public String id;
}
