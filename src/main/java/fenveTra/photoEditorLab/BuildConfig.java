package fenveTra.photoEditorLab;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
