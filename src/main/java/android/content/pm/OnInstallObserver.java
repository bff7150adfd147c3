package android.content.pm;

/**
 * Install result callback; ApplicationManager reports 1 for success.
 */
public abstract interface OnInstallObserver
{
  /**
   * Receives the package the result is for and its code; any value but 1 is not success.
   */
  public abstract void packageInstalled(String packageName, int returnCode);
}
