/*
 * Turns a kilogram weight into a display string with one decimal and a unit suffix. formatWeight
 * picks the helper by unit, going by the code: kg uses toKgFloat, LB uses formatJin with "lb", and
 * any other unit uses formatLb with "斤".
 */
package app.device.store;

import com.peng.ppscalelibrary.BleManager.Model.BleEnum;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class WeightFormatter {

    public static String formatWeight(BleEnum.BleUnit unit, double htWeightKg){
        String result;
        if (unit == BleEnum.BleUnit.BLE_UNIT_KG) {
            result = toKgFloat(htWeightKg) + "kg";
        }else if(unit == BleEnum.BleUnit.BLE_UNIT_LB){
            result = formatJin(htWeightKg) + "lb";
        }else{
            result = formatLb(htWeightKg) + "斤";
        }

        return result;

    }

    public static float toKgFloat(double doubleKgValue){
        BigDecimal bigDecimal = new BigDecimal(doubleKgValue);
        // new BigDecimal(double) keeps the exact binary value before half-up rounding to one
        // decimal, e.g. 62.25 becomes 62.3.
        BigDecimal value = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return value.floatValue();
    }

    public static String formatLb(double doubleValue){
        DecimalFormat format = new DecimalFormat("######0.0");
        // DecimalFormat rounds half-even by default; 62.35 kg gives 124.7.
        return  format.format(doubleValue * 2);
    }

    public static String formatJin(double tempKg){

        if (0 == tempKg){
            // Zero returns early with the same one-decimal form the other results use.
            return "0.0";
        }

        BigDecimal bg = new BigDecimal(String.valueOf(tempKg));
        BigDecimal bgb = new BigDecimal("1155845");
        BigDecimal bgc = new BigDecimal("16");
        BigDecimal bgd = new BigDecimal("65536");
        BigDecimal bge = new BigDecimal("2");


        BigDecimal bgbg = new BigDecimal(String.valueOf(bg.multiply(bgb).doubleValue()));

        BigDecimal bghbg = bgbg.divide(bgc,5,BigDecimal.ROUND_HALF_EVEN);
        // Worked example for 1.0: 1155845 / 16 = 72240.31250, / 65536 ≈ 1.10, rounded half-up to
        // 1.1, then times 2 gives "2.2".
        BigDecimal bghfbg = bghbg.divide(bgd,1,BigDecimal.ROUND_HALF_UP);

        BigDecimal valueb = bghfbg.multiply(bge);

        return String.valueOf(valueb.floatValue());
    }



}
