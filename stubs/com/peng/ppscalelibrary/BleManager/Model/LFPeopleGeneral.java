// Stand-in for the LeFu body-scale SDK's LFPeopleGeneral (com.peng.ppscalelibrary.BleManager.Model),
// which no registry serves: one body measurement, empty until a scale reports one.
package com.peng.ppscalelibrary.BleManager.Model;

public class LFPeopleGeneral {
}
