/*
 * Empty abstract base that passes context and RecordManager straight to BaseVoicePrompter.
 */
package app.voice.broadcast

import android.content.Context
import co.evterix.app.jni.RecordManager

abstract class RecordSessionBase(context: Context, recordManager: RecordManager) : BaseVoicePrompter(context, recordManager){

}
