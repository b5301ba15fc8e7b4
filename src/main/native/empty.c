void rt_empty(void) {}
