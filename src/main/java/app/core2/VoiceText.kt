/*
 * Turns a list of voice-clip paths into one line of spoken Chinese text. buildVoiceText reduces
 * each path to a bare clip name with baseName, asks voiceText for the words that name stands for,
 * and joins the results with spaces. voiceText accepts digit-only names as their own text. It
 * resolves every other name through a fixed table of exact keys, falling back to "" when nothing
 * matches. isNumeric is the digit test behind the first step. No function keeps state, so they can
 * be called in any order and from any thread.
 */
package app.core2

import android.text.TextUtils
import java.util.regex.Pattern

// File name of a voice clip, without directory and ".mp3" extension
fun baseName(path: String) = path.replace(".mp3", "").substringAfterLast("/")

/**
 * Resolves a name in two stages, returning at the first hit. First, the name with every "b_"
 * removed is checked for being all digits, so both "42" and "b_42" give "42". Otherwise the
 * original, unstripped name is compared exactly and case-sensitively against the keys below.
 * Because that lookup uses vipVoiceName and not str, prefixed keys such as "b_hour" still match.
 * Any name that matches nothing returns "", including "1.5", "G_kacl_100" or a full path. Callers
 * should therefore pass the bare name that baseName produces.
 */
fun voiceText(vipVoiceName: String): String {
    // replace strips every occurrence, not only a leading one, so "b_" on its own becomes "".
    // isNumeric accepts "", so that input returns "" at the next step.
    var str = vipVoiceName.replace("b_", "")
    // Plain numbers are read out as they are
    if (isNumeric(str)) return str;
    // Keys are grouped by family, and the trailing number is part of the key string, never parsed.
    // A number that is not listed, such as "g_time_mid_45", falls through to the empty result.
    when {
        // Time milestones, where the suffix is minutes run. The mid, pri and top tiers each list
        // their own minute set and their own wording. For example, 30 and 60 appear in all three
        // tiers with different text, while 15 and 90 exist only under pri and 180 only under top.
        vipVoiceName.equals("g_time_mid_30") -> {
            return "你已经跑了30分钟啦，好的开始是成功的一半，调整步伐呼吸，继续加油"
        }
        vipVoiceName.equals("g_time_mid_60") -> {
            return "你已经跑了60分钟啦，可以适当进行休息喝水调整噢"
        }
        vipVoiceName.equals("g_time_mid_100") -> {
            return "你已经跑了100分钟啦，对于初跑者已经很棒了，继续加油哦"
        }
        vipVoiceName.equals("g_time_mid_120") -> {
            return "你已经跑了120分钟啦，注意劳逸结合，安全运动噢"
        }
        vipVoiceName.equals("g_time_pri_15") -> {
            return "你已经跑了15分钟啦，可以尝试调整好呼吸，注意自身节奏，继续加油哦"
        }
        vipVoiceName.equals("g_time_pri_30") -> {
            return "你已经跑了30分钟啦，可以适当进行休息喝水调整噢"
        }
        vipVoiceName.equals("g_time_pri_60") -> {
            return "你已经跑了60分钟啦，对于初跑者已经很棒了，继续加油哦"
        }
        vipVoiceName.equals("g_time_pri_90") -> {
            return "你已经跑了90分钟啦，注意劳逸结合，安全运动噢"
        }
        vipVoiceName.equals("g_time_pri_120") -> {
            return "你已经跑了120分钟啦，运动时间过长，一定要休息一下噢"
        }
        vipVoiceName.equals("g_time_top_30") -> {
            return "你已经跑了30分钟啦，注意步频呼吸，继续加油"
        }
        vipVoiceName.equals("g_time_top_60") -> {
            return "你已经跑了60分钟啦，可以适当进行休息补水调整噢"
        }
        vipVoiceName.equals("g_time_top_100") -> {
            return "你已经跑了100分钟啦，注意劳逸结合，安全运动噢"
        }
        vipVoiceName.equals("g_time_top_120") -> {
            return "你已经跑了120分钟啦，运动时间过长，一定要休息一下噢"
        }
        vipVoiceName.equals("g_time_top_180") -> {
            return "你已经跑了180分钟啦，跑步虽好，但不要过量运动噢"
        }


        // Distance milestones, where the suffix is kilometres, split into the tiers high, mid, top
        // and pri. Each tier has its own set of distances: 2 and 4 exist only under pri, and 50
        // only under high and top. Some distances in different tiers return identical text, for
        // example 42 under high, mid and pri.
        vipVoiceName.equals("g_mileage_high_5") -> {
            return "5公里达成，辛苦啦！注意步伐提腿，不要强行迈大步，调整呼吸频率，适当补充水分与能量"
        }
        vipVoiceName.equals("g_mileage_high_10") -> {
            return "10公里达成！非常棒，我们又在跑步记录上增添了一笔，注意合理休息噢"
        }
        vipVoiceName.equals("g_mileage_high_15") -> {
            return "15公里达成！我们是要来个半马爽一下吗？但要保持脚踝放松，尽量不要过分外翻或内翻"
        }
        vipVoiceName.equals("g_mileage_high_25") -> {
            return "全已经很了不起啦，可以适当慢下来放松一下手臂腿部肌肉，小心撞墙期噢"
        }
        vipVoiceName.equals("g_mileage_high_30") -> {
            return "30公里达成，注意核心收紧，保持呼吸节奏"
        }
        vipVoiceName.equals("g_mileage_high_35") -> {
            return "看来我们今天是向全马冲击了！别忘了及时补水，提高步频，核心收紧"
        }
        vipVoiceName.equals("g_mileage_high_42") -> {
            return "全马达成！恭喜你征服了马拉松，让我们一起乐此不疲"
        }
        vipVoiceName.equals("g_mileage_high_50") -> {
            return "看来我们今天是不拉爆自己誓不还呀！但是也得视自己身体而言噢，拒绝过量运动！"
        }
        // The mid tier skips 2 and 4 but adds 7 and 9, so a caller asking for a mid key by
        // distance must use one of these listed values.
        vipVoiceName.equals("g_mileage_mid_1") -> {
            return "真棒，好的开始就是成功的一半，你已经慢慢开始掌握到适合自己的节奏了"
        }
        vipVoiceName.equals("g_mileage_mid_3") -> {
            return "3公里达成！注意收紧腰背部肌肉，肩膀适当放松垂放，会让脚步更轻盈噢"
        }
        vipVoiceName.equals("g_mileage_mid_5") -> {
            return "5公里达成！辛苦啦，我们可以尝试慢下来放松一下手臂腿部肌肉，别忘了补充一下水分噢"
        }
        vipVoiceName.equals("g_mileage_mid_7") -> {
            return "现在会有点喘对不对，我们逐渐慢下来调整呼吸节奏。向前慢走一段距离，大口呼吸，双手调节呼吸，手张开为呼，手握紧为吸，呼~吸~呼~吸"
        }
        vipVoiceName.equals("g_mileage_mid_9") -> {
            return "快到10公里了，现在步频节奏会有点乱。我们来调整一下步频节奏，注意提腿，不要强行迈大步，把步频提高，落地轻缓、保持放松"
        }
        vipVoiceName.equals("g_mileage_mid_10") -> {
            return "10公里达成！非常棒，你又完成了一次跑步人生的里程碑，注意合理休息噢"
        }
        vipVoiceName.equals("g_mileage_mid_15") -> {
            return "我们今天是要向半马冲击吗，记得要补充水分与能量，注意收紧腰背肌肉"
        }
        vipVoiceName.equals("g_mileage_mid_21") -> {
            return "真半马达成！恭喜你征服了半马，跑步虽好，但要避免运动过量噢"
        }
        vipVoiceName.equals("g_mileage_mid_25") -> {
            return "大部分跑者将在这个阶段遇到撞墙期，没有充足准备不推荐跑者继续冲击噢"
        }
        vipVoiceName.equals("g_mileage_mid_30") -> {
            return "30公里达成，今天是准备拉爆自己吗？注意劳逸结合，拒绝过量运动噢"
        }
        vipVoiceName.equals("g_mileage_mid_35") -> {
            return "看来我们今天是向全马冲击了！别忘了及时补水，注意步频，减小动作幅度噢"
        }
        vipVoiceName.equals("g_mileage_mid_42") -> {
            return "全马达成！恭喜你征服了马拉松，让我们一起乐此不疲"
        }
        // The top tier has no 2, 4, 9 or 25 entries, so those distances return "" here even though
        // other tiers define them.
        vipVoiceName.equals("g_mileage_top_1") -> {
            return "真棒，好的开始就是成功的一半，保持自己的节奏，继续加油"
        }
        vipVoiceName.equals("g_mileage_top_3") -> {
            return "3公里达成！我们今天是要拉爆自己还是轻松刷圈呢"
        }
        vipVoiceName.equals("g_mileage_top_5") -> {
            return "5公里达成，辛苦啦！注意步伐提腿，不要强行迈大步，调整呼吸频率，适当补充水分与能量"
        }
        vipVoiceName.equals("g_mileage_top_7") -> {
            return "辛苦啦！调整呼吸，注意步伐，保持收腹，继续加油"
        }
        vipVoiceName.equals("g_mileage_top_10") -> {
            return "10公里达成！非常棒，我们又在跑步记录上增添了一笔，注意合理休息噢"
        }
        vipVoiceName.equals("g_mileage_top_15") -> {
            return "我们今天来一场半马拉练吧，注意核心收紧噢"
        }
        vipVoiceName.equals("g_mileage_top_21") -> {
            return "半马达成！恭喜你征服了半马，真的很了不起！注意适当补充水分与能量噢"
        }
        vipVoiceName.equals("g_mileage_top_30") -> {
            return "30公里达成，注意步频，调整呼吸，小心撞墙噢"
        }
        vipVoiceName.equals("g_mileage_top_35") -> {
            return "看来我们今天是向全马冲击了！别忘了及时补水，注意步频"
        }
        vipVoiceName.equals("g_mileage_top_42") -> {
            return "全马达成！恭喜你又一次征服了马拉松！让我们一起乐此不疲"
        }
        vipVoiceName.equals("g_mileage_top_50") -> {
            return "看来我们今天是不拉爆自己誓不还呀！但是也得视自己身体而言噢，拒绝过量运动！"
        }



        // The pri tier is the only one with 2, 4 and 8 km entries. Its 8 km text speaks of heading
        // for 10 km, so it is tied to that distance.
        vipVoiceName.equals("g_mileage_pri_1") -> {
            return "真棒，好的开始就是成功的一半，你已经慢慢开始掌握到适合自己的节奏了"
        }
        vipVoiceName.equals("g_mileage_pri_2") -> {
            return "现在可能有点稍稍出汗，已经初见成效咯！注意上身微微前倾，腰腹挺直，脚步轻轻落地，全身放松，抬头平视前方"
        }
        vipVoiceName.equals("g_mileage_pri_3") -> {
            return "3公里达成！辛苦啦，我们可以尝试慢下来放松一下手臂腿部肌肉，补充一下水分"
        }
        vipVoiceName.equals("g_mileage_pri_4") -> {
            return "现在呼吸会觉得有点累对不对，我们尝试一下三步一吸气，两步一呼气，调整一下呼吸"
        }
        vipVoiceName.equals("g_mileage_pri_5") -> {
            return "5公里达成！可以慢下来调整呼吸，慢慢向前走一段距离，大口呼吸，双手调节呼吸，手张开为呼，手握紧为吸，呼~吸~呼~吸"
        }
        vipVoiceName.equals("g_mileage_pri_8") -> {
            return "你已经很棒了，我们是要冲击10公里吗，我们来调整一下步频节奏，注意提腿，不要强行迈大步，我们把步伐频率加快些。"
        }
        vipVoiceName.equals("g_mileage_pri_10") -> {
            return "10公里达成！非常棒，你又完成了一次跑步的里程碑，但得注意劳逸结合，避免运动过量噢"
        }
        vipVoiceName.equals("g_mileage_pri_15") -> {
            return "我们今天是要向半马冲击吗，记得要补充水分与能量"
        }
        vipVoiceName.equals("g_mileage_pri_21") -> {
            return "半马达成！恭喜你征服了半马，跑步虽好，但要避免运动过量噢"
        }
        vipVoiceName.equals("g_mileage_pri_25") -> {
            return "每个跑者大都将在这个阶段遇到身体机能供能不足，你已经很棒了，如果没有充足准备不推荐你继续冲击噢"
        }
        vipVoiceName.equals("g_mileage_pri_30") -> {
            return "30公里达成，今天是要拉爆自己吗？注意劳逸结合，拒绝过量运动噢"
        }
        vipVoiceName.equals("g_mileage_pri_35") -> {
            return "看来我们今天是冲击全马了！调整呼吸，注意补水，减小动作幅度"
        }
        vipVoiceName.equals("g_mileage_pri_42") -> {
            return "全马达成！恭喜你征服了马拉松，让我们一起乐此不疲"
        }
        // Progress toward a distance goal, where the suffix is the percentage reached: 10, 30, 50,
        // 80 and 100 only. A caller at 60% has no key here.
        vipVoiceName.equals("g_goal_dis_10") -> {
            return "你已经完成了10%目标了，好的开始是成功的一半，加油"
        }
        vipVoiceName.equals("g_goal_dis_30") -> {
            return "你已经完成了30%目标了，有跑步的日子都是好日子，你已经很棒了，继续加油"
        }
        vipVoiceName.equals("g_goal_dis_50") -> {
            return "你已经完成了50%目标了，目标已经完成过半，调整呼吸，收紧腰腹，坚持就是胜利"
        }
        vipVoiceName.equals("g_goal_dis_80") -> {
            return "你已经完成了80%目标了，熬过黎明前的黑暗就能看到曙光啦，最后加把劲"
        }
        vipVoiceName.equals("g_goal_dis_100") -> {
            return "闪电般速度，你已经完美完成了本次跑步目标，为自己鼓个掌"
        }
        // Calorie totals burned, in kilocalories. This family is spelled "kacl", while the goal
        // family further down is spelled "kcal". Lookups must use each spelling exactly or they
        // return "".
        vipVoiceName.equals("g_kacl_100") -> {
            return "你已消耗了100大卡，大概为一杯啤酒的热量，燃烧你的卡路里冲冲冲"
        }
        vipVoiceName.equals("g_kacl_200") -> {
            return "你已消耗了200大卡，大概为两球冰激凌的热量，继续加油"
        }
        vipVoiceName.equals("g_kacl_300") -> {
            return "你已消耗了300大卡，大概为一块芝士蛋糕的热量，非常棒"
        }
        vipVoiceName.equals("g_kacl_500") -> {
            return "你已消耗了500大卡，大概为一个大鸡腿的热量，减脂小作战已见成效"
        }
        vipVoiceName.equals("g_kacl_700") -> {
            return "你已消耗了700大卡，大概为一个汉堡的热量，厉害了我的朋友"
        }


        // The basic proceed, pause, finish and start ("star") families each have exactly five
        // numbered variants, 1 to 5, with interchangeable meaning. Any other variant number
        // returns "".
        vipVoiceName.equals("g_basic_proceed_1") -> {
            return "跑步继续，调整步伐，慢慢起步"
        }
        vipVoiceName.equals("g_basic_proceed_2") -> {
            return "跑步继续，调整步伐，燃烧我的卡路里"
        }
        vipVoiceName.equals("g_basic_proceed_3") -> {
            return "跑步继续，调整步伐，调节呼吸"
        }
        vipVoiceName.equals("g_basic_proceed_4") -> {
            return "跑步继续，调整步频，注意节奏"
        }
        vipVoiceName.equals("g_basic_proceed_5") -> {
            return "跑步继续，调整步频，收紧核心"
        }
        vipVoiceName.equals("g_basic_pause_1") -> {
            return "暂停跑步，跑的不错，调整呼吸，喝口水"
        }
        vipVoiceName.equals("g_basic_pause_2") -> {
            return "暂停跑步，歇口气，我们一会儿再来"
        }
        vipVoiceName.equals("g_basic_pause_3") -> {
            return "暂停跑步，喝口水，我们一会儿再来"
        }
        vipVoiceName.equals("g_basic_pause_4") -> {
            return "暂停跑步，放松一下肌肉吧，我们一会儿继续"
        }
        vipVoiceName.equals("g_basic_pause_5") -> {
            return "暂停跑步，调整一下呼吸，我们一会儿继续"
        }
        vipVoiceName.equals("g_basic_finish_1") -> {
            return "别忘了进行跑后拉伸噢"
        }
        vipVoiceName.equals("g_basic_finish_2") -> {
            return "快放松放松肌肉吧"
        }
        vipVoiceName.equals("g_basic_finish_3") -> {
            return "记得放松一下肩腿部肌肉"
        }
        vipVoiceName.equals("g_basic_finish_4") -> {
            return "进行跑后拉伸的时候记得适当补充水分噢"
        }
        vipVoiceName.equals("g_basic_finish_5") -> {
            return "跑后拉伸完别忘了查看本次跑步数据噢"
        }
        vipVoiceName.equals("g_basic_star_1") -> {
            return "克服懒癌，慢慢起跑，出发！开始跑步"
        }
        vipVoiceName.equals("g_basic_star_2") -> {
            return "找回自己专属节奏，慢慢起跑，出发！开始跑步"
        }
        vipVoiceName.equals("g_basic_star_3") -> {
            return "做完热身运动，能量满满，出发！开始跑步"
        }
        vipVoiceName.equals("g_basic_star_4") -> {
            return "出发！开始跑步，今天是准备刷PB还是慢摇呢"
        }
        vipVoiceName.equals("g_basic_star_5") -> {
            return "出发！开始跑步，今天是准备长距离慢摇还是轻松刷圈"
        }
        // Calorie-goal progress keeps two keys per percentage: the plain key holds a slogan and
        // the "_1" key holds the percentage statement. At 100 there are only "_1" and "_2", so
        // "g_goal_kcal_100" itself returns "".
        vipVoiceName.equals("g_goal_kcal_10") -> {
            return "燃脂小作战冲冲冲"
        }
        // Because the slogan and the percentage live under separate keys, a caller wanting both
        // sentences must put both names in the list given to buildVoiceText.
        vipVoiceName.equals("g_goal_kcal_10_1") -> {
            return "你已经完成了10%目标了"
        }
        vipVoiceName.equals("g_goal_kcal_30") -> {
            return "消灭你的小肚腩"
        }
        vipVoiceName.equals("g_goal_kcal_30_1") -> {
            return "你已经完成了30%目标了"
        }
        vipVoiceName.equals("g_goal_kcal_50") -> {
            return "加油，已经燃烧了目标的一半"
        }
        vipVoiceName.equals("g_goal_kcal_50_1") -> {
            return "你已经完成了50%目标了"
        }
        vipVoiceName.equals("g_goal_kcal_80") -> {
            return "燃脂作战已经接近尾声了，坚持下去"
        }
        vipVoiceName.equals("g_goal_kcal_80_1") -> {
            return "你已经完成了80%目标了"
        }
        vipVoiceName.equals("g_goal_kcal_100_1") -> {
            return "真棒，你已经完成了100%目标了"
        }
        vipVoiceName.equals("g_goal_kcal_100_2") -> {
            return "燃脂小作战挑战成功"
        }

        // Progress toward a time goal uses the same five percentages as the distance goal. Here
        // 100 has a single plain key, unlike the calorie-goal family.
        vipVoiceName.equals("g_goal_time_10") -> {
            return "你已经完成了10%目标了，好的开始是成功的一半，加油"
        }
        vipVoiceName.equals("g_goal_time_30") -> {
            return "你已经完成了30%目标了，注意步频，调整呼吸，继续加油"
        }
        vipVoiceName.equals("g_goal_time_50") -> {
            return "你已经完成了50%目标了，你已经完成了目标的一半咯，剩下的一半也是小菜一碟"
        }
        vipVoiceName.equals("g_goal_time_80") -> {
            return "你已经完成了80%目标了，距离成功已经不远了，加把劲"
        }
        vipVoiceName.equals("g_goal_time_100") -> {
            return "完美完成设定目标"
        }
        // These two high-tier distances sit apart from the rest of the high tier. Position in the
        // when does not change the result, because every branch compares the whole key.
        vipVoiceName.equals("g_mileage_high_1") -> {
            return "真棒，好的开始就是成功的一半，保持自己的节奏，继续加油"
        }
        vipVoiceName.equals("g_mileage_high_3") -> {
            return "3公里达成！我们今天是打算跑多少公里呢，注意节奏，落地轻缓，保持放松"
        }
        // Greetings for festivals and solar terms. The key is chosen purely by name: this function
        // never looks at the current date, so picking the right day is left to whoever builds the
        // name.
        vipVoiceName.equals("g_date_dongzhi") -> {
            return "冬至祀先，冠盖相贺。俗话说“冬至大过年”，别忘了跟家人好好团聚团聚噢"
        }
        vipVoiceName.equals("g_date_dragonboat") -> {
            return "今天是端午节，小悦悦祝大家端午安康"
        }
        vipVoiceName.equals("g_date_jingzhe") -> {
            return "今天是惊蛰节气，渐有春雷，蛰虫惊醒，民间素有祭白虎、驱虫等习俗，你的家乡呢？"
        }
        vipVoiceName.equals("g_date_lanternfestival") -> {
            return "元宵节快乐，今晚多跑几步，就可以多吃几个汤圆了"
        }
        vipVoiceName.equals("g_date_moonfestival") -> {
            return "中秋节快乐，小悦悦祝你人月两团圆"
        }
        vipVoiceName.equals("g_date_springfestival") -> {
            return "春节到啦，小悦悦祝你新年大吉，万事顺遂，悦跑悦快！"
        }
        vipVoiceName.equals("g_date_hanlu") -> {
            return "今天是寒露节气，鸿雁南迁，秋收冬藏，寒露前后重阳节，故有登高活动、吃花糕习俗，寓意“步步高升”。"
        }
        vipVoiceName.equals("g_date_xiaoman") -> {
            return "今天是小满节气，雨水渐盛，夏意愈浓，民间素有江南一带有“小满动三车”的说法，小满正是江南早稻追肥、中稻插秧的时节"
        }
        vipVoiceName.equals("g_date_chushu") -> {
            return "今天是处暑节气，日南移，禾乃登，处暑前后中元节，民间会有庆赞中元的民俗活动，往往人们会聚在河湖边放河灯，为了普渡孤魂野鬼。不知道你的家乡风俗又是怎么样呢？"
        }
        vipVoiceName.equals("g_date_lidong") -> {
            return "今天是立冬节气，寒风乍起，草木凋零，民间会有吃饺子的习俗，有句谚语“立冬补冬，补嘴空”就是最好的比喻。你今天吃饺子了吗？"
        }
        vipVoiceName.equals("g_date_lichun") -> {
            return "今天是立春节气，春日伊始，万物复苏，民间素有春耕、吃春饼的习俗，你们家乡呢？"
        }
        vipVoiceName.equals("g_date_xiaoshu") -> {
            return "今天是小暑节气，暑气蒸腾，蟋蟀居壁，俗话说“热在三伏”，小暑过后就进入伏天。人们会吃清凉消暑的食品，以度过炎热的伏天。"
        }
        vipVoiceName.equals("g_date_mangzhong") -> {
            return "今天是芒种节气，青梅煮酒，麦收梅熟，民间素有“送花神”的习俗，表达对花神的感激与践行，你的家乡呢？"
        }
        vipVoiceName.equals("g_date_daxue") -> {
            return "今天是大雪节气，大雪纷飞，千里冰封，鲁北民间素有“碌碡顶了门，光喝红黏粥”的说法，你们那边呢？"
        }
        vipVoiceName.equals("g_date_bailu") -> {
            return "今天是白露节气，凉风至，白露降，白露时节各地就有“补露”的习俗，就是通过吃一些食物来补充身体的能量，为进入寒冬做好准备。你们家乡是不是也是一样呢？"
        }
        vipVoiceName.equals("g_date_xiaoxue") -> {
            return "今天是小雪节气，岁冷天寒，初雪翻飞，民间有“冬腊风腌，蓄以御冬”的习俗，趁着气温急剧下降，天气变得干燥，正是加工腊肉的好时候。"
        }
        vipVoiceName.equals("g_date_chunfen") -> {
            return "今天是春分节气，惠风和畅，纸鸢翻飞，民间素有竖蛋、送春牛图、粘雀嘴、春祭等活动，你有玩过吗？"
        }
        vipVoiceName.equals("g_date_dahan") -> {
            return "今天是大寒节气，冰天雪地，大寒迎年，广东岭南地区有大寒联合捉田鼠的习俗，在腊八，人们也会用五谷杂粮等熬成一锅香甜美味的腊八粥。"
        }
        vipVoiceName.equals("g_date_dashu") -> {
            return "今天是大暑节气，高温酷暑，雷雨骤起，在我国湘东南还有大暑吃姜的风俗，“冬吃萝卜夏吃姜，不需医生开药方”你的家乡呢？"
        }
        vipVoiceName.equals("g_date_lixia") -> {
            return "今天是立夏节气，立夏槐花香，农忙自兹始，民间素有称量体重，烹食鸡蛋、蚕豆的习俗，你今天有吃吗？"
        }
        vipVoiceName.equals("g_date_laborday") -> {
            return "今天是劳动节，劳心于世，体勤于天下，致敬劳动者。"
        }
        vipVoiceName.equals("g_date_childrensday") -> {
            return "管他几岁，好玩万岁，小悦悦祝小朋友、大朋友儿童节快乐！"
        }
        vipVoiceName.equals("g_date_newyear") -> {
            return "今天是元旦，万物更新，旧疾当愈，小悦悦祝你新年平安喜乐噢"
        }
        vipVoiceName.equals("g_date_womensday") -> {
            return "今天是三八妇女节，小悦悦祝大仙女、小仙女节日快乐。永葆青春，一世芳华哟"
        }
        vipVoiceName.equals("g_date_qiufen") -> {
            return "今天是秋分节气，丹桂飘香，蟹肥菊黄，古代秋分日设立秋社，祭祀先农。农家割新稻，以新米饭祭献祖先及土神、谷神。"
        }
        vipVoiceName.equals("g_date_qingming") -> {
            return "踏青寻春，扫墓祭祖，小悦悦祝你清明安康"
        }
        vipVoiceName.equals("g_date_yushui") -> {
            return "今天是雨水节气，好雨知时节，当春乃发生，民间素有出嫁的女儿带上礼物回娘家拜望父母，感谢父母养育之恩的习俗，不知道你的家乡呢？"
        }
        vipVoiceName.equals("g_date_guyu") -> {
            return "今天是谷雨节气，雨生百谷，秧苗初插，民间素有喝谷雨茶与食香椿的习惯，你有试过吗？"
        }
        vipVoiceName.equals("g_date_liqiu") -> {
            return "今天是立秋节气，落叶知秋，天高气爽，民间素有“贴秋膘”风俗，流行在立秋这天以悬秤称人，将体重与立夏时对比。"
        }
        vipVoiceName.equals("g_date_xiangjiang") -> {
            return "今天是霜降节气，气肃而凝，露结为霜，民间素有“霜降吃柿子，不会流鼻子。”的说法。你今天有吃柿子了吗？"
        }
        vipVoiceName.equals("g_date_xiaohan") -> {
            return "今天是小寒节气，天寒地冻，银装素裹，北方民间素有“小寒日溜冰，骑驴探梅。”的说法，你们那边呢？"
        }
        vipVoiceName.equals("g_date_xiazhi") -> {
            return "今天是夏至节气，白昼之最，骤雨时起，民间素有“冬至饺子夏至面”的说法，注意养生。你今天有吃面条了吗？"
        }
        vipVoiceName.equals("g_date_nationalday") -> {
            return "我和我的祖国，一刻也不能分割。小悦悦祝大家国庆节快乐"
        }
        vipVoiceName.equals("g_date_teachersday") -> {
            return "桃李无言下自成蹊，感恩师恩。祝老师教师节快乐"
        }
        vipVoiceName.equals("g_date_lastday") -> {
            return "今天是今年最后一天啦，明天又是新的一年咯，愿今年所有的遗憾，是为了明年更好的铺垫，跑起来吧"
        }
        // Clock-time greetings keyed by a four-digit hour and minute. Only 0000, 0630, 1200, 1800
        // and 2000 exist, so any other time returns "".
        vipVoiceName.equals("g_rtime_0000") -> {
            return "现在是凌晨0点，晚上好，已经是深夜了呢，注意休息噢"
        }
        vipVoiceName.equals("g_rtime_0630") -> {
            return "现在是早上6点30分，早上好呀，一日之计在于晨，记得补充点能量噢"
        }
        vipVoiceName.equals("g_rtime_1200") -> {
            return "现在是中午12点，状态如何？跑步时请及时补充能量和水分噢"
        }
        vipVoiceName.equals("g_rtime_1800") -> {
            return "现在是傍晚6点钟，别忘了好好吃饭噢"
        }
        vipVoiceName.equals("g_rtime_2000") -> {
            return "现在是晚上8点整，晚上跑步光线不好，一定要注意安全噢"
        }
        // The "b_" keys are sentence fragments, units and magnitude words meant to be chained with
        // plain numbers. For example, the names b_already_ran, 5 and b_kilometer are resolved one
        // by one and joined by buildVoiceText.
        vipVoiceName.equals("b_last_kilo_time") -> {
            return "最近一公里用了"
        }
        // Magnitude words are separate clips from the digits, so a number spoken as several clips
        // is resolved entry by entry. For example, "3" followed by "b_hundred" gives the digit and
        // the hundreds word with a space between.
        vipVoiceName.equals("b_hundred") -> {
            return "百"
        }
        vipVoiceName.equals("b_thousand") -> {
            return "千"
        }
        vipVoiceName.equals("b_10thousand") -> {
            return "万"
        }
        vipVoiceName.equals("b_billion") -> {
            return "亿"
        }
        // A decimal is assembled from separate clips, so 5.2 given as "5", "b_point", "2" comes
        // out of buildVoiceText as "5 . 2 ", with a space after each part.
        vipVoiceName.equals("b_point") -> {
            return "."
        }
        vipVoiceName.equals("b_hour") -> {
            return "小时"
        }
        vipVoiceName.equals("b_minute") -> {
            return "分钟"
        }
        vipVoiceName.equals("b_second") -> {
            return "秒"
        }
        vipVoiceName.equals("b_kcal") -> {
            return "卡路里"
        }
        vipVoiceName.equals("b_kilometer") -> {
            return "公里"
        }
        vipVoiceName.equals("b_kilometer_per_hour") -> {
            return "公里每小时"
        }
        vipVoiceName.equals("b_pause") -> {
            return "暂停跑步"
        }
        vipVoiceName.equals("b_proceed") -> {
            return "继续跑步"
        }
        vipVoiceName.equals("b_run") -> {
            return "跑了"
        }
        vipVoiceName.equals("b_to_goal") -> {
            return "离目标还有"
        }
        vipVoiceName.equals("b_time_use") -> {
            return "耗时"
        }
        vipVoiceName.equals("b_youhave") -> {
            return "你已经"
        }
        vipVoiceName.equals("b_already_ran") -> {
            return "你已经跑了"
        }
        vipVoiceName.equals("b_consumed") -> {
            return "消耗了"
        }
        vipVoiceName.equals("b_finishtotalkm") -> {
            return "跑步结束，总里程"
        }
        vipVoiceName.equals("b_average_speed") -> {
            return "平均速度为每小时"
        }
        vipVoiceName.equals("b_average_pace") -> {
            return "平均配速为"
        }
        else -> {
            return ""
        }
    }
}

/**
 * matches() requires the whole string to consist of ASCII digits. Because of the "*", zero digits
 * also match, so "" returns true. Signs, spaces, decimal points and full-width digits all return
 * false. The pattern is compiled anew on every call.
 */
fun isNumeric(str: String): Boolean {
    return Pattern.compile("[0-9]*").matcher(str).matches()
}

/**
 * Walks the list in order. Each non-null entry is reduced to a bare name and looked up, and a
 * space follows every entry. For example, ["/v/b_already_ran.mp3", "/v/5.mp3", null,
 * "/v/b_kilometer.mp3"] gives "你已经跑了 5  公里 ": the null entry adds only its space, which produces
 * the double space. An empty list returns "".
 */
fun buildVoiceText(voices: List<String?>): String {
    val builder = StringBuilder()
    voices.forEach { voiceName ->
        val text = voiceName?.let { con ->
            val name = baseName(con)
            // baseName removes ".mp3" anywhere in the string and then keeps the text after the
            // last "/". A name with no slash, such as "b_hour", is used whole.
            voiceText(name)
        }
        // TextUtils.isEmpty is true for both null and "". Null entries and names voiceText does
        // not know therefore append no text.
        if (!TextUtils.isEmpty(text)) builder.append(text)
        // This runs for every entry, including skipped ones. As a result, a non-empty list always
        // yields a trailing space, and each skipped entry leaves an extra space in the middle.
        builder.append(" ")
    }
    return builder.toString()
}
