package model;

// A payload of ProgressState.
public class StateRecord {
}
