/*
 * Holds a single int talk-state code with a getter and setter; no range or meaning is enforced
 * here.
 */
package com.yuntongxun.ecsdk.im;

/**
 * 实时对讲状态
 */
public class ESpeakStatus {

    private int operation;

    /**
     * 获取当前的说话状态
     */
    public int getOperation() {
        return operation;
    }

    /**
     * 设置当前的说话状态
     */
    public void setOperation(int operation) {
        this.operation = operation;
    }
}
