package com.selderix.clouddesktop.ui.home.view;

/**
 * Asks the home screen to finish (posted when the launcher is left from maintenance).
 */
public class FinishEvent {
}
