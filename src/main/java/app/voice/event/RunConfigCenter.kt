package app.voice.event

/**
 * The mode of the current run for the voice: -1 a free run; another value a run whose voice
 * announces every kilometre.
 */
class RunConfigCenter {
    var runModel: Int = -1

    companion object {
        private val instance = RunConfigCenter()

        fun getInstance(): RunConfigCenter = instance
    }
}
