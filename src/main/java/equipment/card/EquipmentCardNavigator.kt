/*
 * Picks one of three card-selection screens based on how complete a UserShoesCard is, then starts
 * it with every card field plus the returnShoeCard flag. The checks run in order: missing volume
 * or pace first, then place, then run style or foot type. A card that passes all three checks
 * reopens step 1.
 */
package equipment.card

import android.content.Context
import co.evterix.equipment.bean.UserShoesCard
import com.grouter.GActivityCenter

object EquipmentCardNavigator {
    fun openCardSelect(context: Context, data: UserShoesCard, returnShoeCard: Boolean) {
        // A pace that is null, empty, "0:00" or "00:00" counts as missing, as does a weekly volume
        // of zero or less. For example, weekRunVolume 10 with avgRate "00:00" still goes to step
        // 1.
        if (data.weekRunVolume <= 0 || data.avgRate.isNullOrEmpty() || data.avgRate == "0:00" || data.avgRate == "00:00") {
            openStep1Activity(data, context, returnShoeCard)

        } else {
            if (data.place == 0) {
                GActivityCenter.EQSelectCardStep2Activity()
                    .sex(data.sex)
                    .weight(data.weight)
                    .height(data.height)
                    .weekRunVolume(data.weekRunVolume)
                    .avgRate(data.avgRate)
                    .health(data.health)
                    .place(data.place)
                    .footType(data.footType)
                    .runStyle(data.runStyle)
                    .returnShoeCard(returnShoeCard)
                    .start(context)
            } else if (data.runStyle == 0 || data.footType == 0) {
                // This branch is reached only when place is non-zero, so step 3 always receives a
                // card whose place is already set.
                GActivityCenter.EQSelectCardStep3Activity()
                    .sex(data.sex)
                    .weight(data.weight)
                    .height(data.height)
                    .weekRunVolume(data.weekRunVolume)
                    .avgRate(data.avgRate)
                    .health(data.health)
                    .place(data.place)
                    .runStyle(data.runStyle)
                    .footType(data.footType)
                    .returnShoeCard(returnShoeCard)
                    .start(context)
            } else {
                openStep1Activity(data, context, returnShoeCard)
            }
        }
    }

    /**
     * The step 1 builder takes gender, weekRun and speed where the other builders take sex,
     * weekRunVolume and avgRate.
     */
    private fun openStep1Activity(
        card: UserShoesCard, context: Context, returnShoeCard: Boolean
    ) {
        GActivityCenter.EQSelectCardStep1Activity()
            .gender(card.sex)
            .height(card.height)
            .weight(card.weight)
            .weekRun(card.weekRunVolume)
            .speed(card.avgRate)
            .health(card.health)
            .place(card.place)
            .footType(card.footType)
            .runStyle(card.runStyle)
            .returnShoeCard(returnShoeCard)
            .start(context)
    }
}
