@file:JvmName("FFmpegCommandUtils")

package com.priradex.ffmpeg

/**
 * @comment 视频和音乐合并
 * @param inputVideoFile  输入视频源
 * @param startTime  音乐截取时间
 * @param endTime   音乐截取时间
 * */
fun addMusicToVideo(inputVideoFile:String,startTime: Int,endTime: Int, inputMusicFile:String,targetFile:String): Array<String> {
    // Each option and each value is its own array element, in argument-vector form.
    val cmdList: MutableList<String> = mutableListOf()
    cmdList.add("ffmpeg")
    //原视频设置
    cmdList.add("-i");cmdList.add(inputVideoFile)
    //音乐文件
    cmdList.add("-ss");cmdList.add(startTime.toString())
    // Together with the -ss above, these come before the second -i, so they trim only the music
    // input, e.g. 5 and 20 keep 15 s of music.
    cmdList.add("-to");cmdList.add(endTime.toString())
    cmdList.add("-i");cmdList.add(inputMusicFile)

    cmdList.add("-vcodec");cmdList.add("copy")
    cmdList.add("-acodec");cmdList.add("copy")
    cmdList.add(targetFile)
    return cmdList.toTypedArray()
}

/**
 * @comment 视频转换
 * @param inputVideoFile  输入视频源
 * @param startTime  开始截取时间
 * @param duration   截取总时间，之后的视频过滤掉
 * */
fun videoConvertGIF(inputVideoFile:String,startTime: Int,duration:Int,width:Int,height:Int,frameRate:Int, targetFile:String): Array<String> {
    val cmdList: MutableList<String> = mutableListOf()

    cmdList.add("ffmpeg")
    cmdList.add("-i");cmdList.add(inputVideoFile)
    // Here -ss comes after -i, so it acts as an output option: frames before startTime are decoded
    // and thrown away. The values are whole seconds, e.g. startTime 2 and duration 3 cover 2 s to
    // 5 s.
    cmdList.add("-ss");cmdList.add(startTime.toString())
    //截取时长
    cmdList.add("-t");cmdList.add(duration.toString())
    // iw:ih keeps the full input width and height.
    cmdList.add("-vf");cmdList.add("crop=iw:ih")
    //分辨率
    cmdList.add("-s");cmdList.add(width.toString()+"x"+height.toString())
    //每秒帧数
    cmdList.add("-r");cmdList.add(frameRate.toString())
    //强制修改文件 进行复写
    cmdList.add("-y");cmdList.add(targetFile)

    return cmdList.toTypedArray()
}

/**
 * @comment 视频转图片
 * @param inputVideoFile  输入视频源
 * @param startTime  开始截取时间
 * @param duration   截取总时间，之后的视频过滤掉
 * */
fun videoConvertImages(inputVideoFile:String,startTime: Int,duration:Int,frameRate:Int, targetFile:String): Array<String> {
    val cmdList: MutableList<String> = mutableListOf()
    cmdList.add("ffmpeg")
    cmdList.add("-i");cmdList.add(inputVideoFile)
    cmdList.add("-ss");cmdList.add(startTime.toString())
    //截取时长
    cmdList.add("-t");cmdList.add(duration.toString())
    //每秒帧数,生成的图片格式
    cmdList.add("-r");cmdList.add(frameRate.toString())
    cmdList.add("-f");cmdList.add("image2");cmdList.add(targetFile + "/frame_%d.jpg")
    return cmdList.toTypedArray()
}
