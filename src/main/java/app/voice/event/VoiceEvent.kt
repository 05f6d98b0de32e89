package app.voice.event

/**
 * A voice prompt was given during a run of the given mode.
 */
class VoiceEvent(val runModel: Int, val type: Int)
