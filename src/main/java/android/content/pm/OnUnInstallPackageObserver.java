package android.content.pm;

/**
 * Only the callback signature is defined here; no other contract is set.
 */
public abstract interface OnUnInstallPackageObserver
{
  public abstract void packageDeleted(String packageName, int returnCode);
}
