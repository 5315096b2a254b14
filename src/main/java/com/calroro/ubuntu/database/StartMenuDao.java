package com.calroro.ubuntu.database;

/**
 * Access to the start menu's stored data; nothing is stored for it yet.
 */
public class StartMenuDao {
}
