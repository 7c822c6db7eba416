package com.calvotro.daysmatter.cosmi
