package com.ralrafen.internal.entity;

/** How a photo taken from the picker's camera cell is stored; the picker needs one when capture is on. */
public class CaptureStrategy {
}
