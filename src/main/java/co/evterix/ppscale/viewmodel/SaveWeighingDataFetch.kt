package co.evterix.ppscale.viewmodel

/**
 * 保存称重数据 Fetch
 *
 */
suspend fun saveWeighingDataFetch(
    viewModel: PPScaleViewModel,
    lfWeightKg: Float,
    lfHeightCm: Float,
    lfAge: Int,
    lfSex: Int,
    lfZtwoLegs: Float,
    lfBodyAge: Int,
    lfIdealWeightKg: Float,
    lfBmi: Float,
    lfBmr: Int, //基础代谢
    lfVfal: Int, //内脏脂肪
    lfBoneKg: Float,
    lfBodyFatPercentage: Float,//脂肪率
    lfWaterPercentage: Float,//水
    lfMuscleKg: Float,//肌肉
    lfProteinPercentage: Float,//蛋白肉
    lfBodyType: Int,//身体类型
    lfBodyScore: Int,//身体等级
    lfMusclePercentage: Float,//肌肉率
    lfBodyFatKg: Float,//脂肪
    lfStWeightKg: Float,
    lfLoseFatWeightKg: Float,//减脂
    lfControlWeightKg: Float,//控制体重
    lfFatControlKg: Float,//脂肪控制
    lfBonePercentage: Float,//骨骼
    lfBodyMuscleControlKg: Float,//肌肉控制
    lfVfPercentage: Float,//内脏脂肪面积
    lfHealthLevel: String, //健康等级
    lfFatLevel: String, //脂肪等级
    lfWhr: Float, //腰臀比
    lfHealthReport: String, //健康报告
    scaleType: String,
    scaleName: String,
    impedance: Int,
    lfWaist: Float,
    lfHipLine: Float,
    lfHeartRate: Float,
    memberId: Int,
) = viewModel.repository.saveWeighingData(
    lfWeightKg,
    lfHeightCm,
    lfAge,
    lfSex,
    lfZtwoLegs,
    lfBodyAge,
    lfIdealWeightKg,
    lfBmi,
    lfBmr,
    lfVfal,
    lfBoneKg,
    lfBodyFatPercentage,
    lfWaterPercentage,
    lfMuscleKg,
    lfProteinPercentage,
    lfBodyType,
    lfBodyScore,
    lfMusclePercentage,
    lfBodyFatKg,
    lfStWeightKg,
    lfLoseFatWeightKg,
    lfControlWeightKg,
    lfFatControlKg,
    lfBonePercentage,
    lfBodyMuscleControlKg,
    lfVfPercentage,
    lfHealthLevel,
    lfFatLevel,
    lfWhr,
    lfHealthReport,
    scaleType,
    scaleName,
    impedance,
    lfWaist, lfHipLine, lfHeartRate, memberId
)
