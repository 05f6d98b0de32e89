// Stand-in for the LeFu body-scale SDK's BleUserModel (com.peng.ppscalelibrary.BleManager.Model), which
// no registry serves: the person who steps on the scale.
package com.peng.ppscalelibrary.BleManager.Model;

public class BleUserModel {
    public final int userHeight;
    public final int age;
    public final BleEnum.BleSex sex;
    public final BleEnum.BleUnit unit;
    public final int groupNum;

    public BleUserModel(int userHeight, int age, BleEnum.BleSex sex, BleEnum.BleUnit unit, int groupNum) {
        this.userHeight = userHeight;
        this.age = age;
        this.sex = sex;
        this.unit = unit;
        this.groupNum = groupNum;
    }
}
