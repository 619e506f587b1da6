/* Stand-in for libMYJNILIB26, the build of the native player that Player loads on API 26 and up: the same
 * stand-in as MYJNILIB.c. */
#include "MYJNILIB.c"
