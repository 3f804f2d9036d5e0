package com.solvefen.adpps;

/**
 * Created by PromoteActivity before it loads the promotion; it needs no setup of its own.
 */
public class PromoteInitializer {
}
