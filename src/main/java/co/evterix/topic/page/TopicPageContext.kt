package co.evterix.topic.page

import app.progress.DialogMessenger
import co.evterix.topic.viewmodel.TopicViewModelV2

/**
 * What a topic list's rows ask of the page that holds them: its progress messenger and its view
 * model, through which a row's vote is sent.
 */
interface TopicPageContext {
    val dialogMessenger: DialogMessenger?
    val viewModel: TopicViewModelV2?
}
