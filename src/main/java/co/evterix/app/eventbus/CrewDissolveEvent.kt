package co.evterix.app.eventbus

/**
 * 描述:
 * 解散俱乐部事件
 */
class CrewDissolveEvent
