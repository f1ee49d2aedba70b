package com.veltelix.deals;

/**
 * Empty marker class for data binding.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {}
